/*
 * Paged appointment list: PagerBean fields plus the BespeakListItems.
 */
package cn.miritra.user.bean;

import java.util.List;

public class BespeakListData extends PagerBean{
    public List<BespeakListItems> items;
}
