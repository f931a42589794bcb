/*
 * Serializable holder for the list of refund and return type options.
 */
package cn.miritra.user.bean.aftersale;

import java.io.Serializable;
import java.util.List;

public class BackPayWayData implements Serializable {

    public List<BackPayWayItem> items;
}
