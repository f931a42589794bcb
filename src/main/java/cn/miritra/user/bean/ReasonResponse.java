/*
 * BaseData response whose data is a list of ReasonItem entries.
 */
package cn.miritra.user.bean;

import java.util.List;

public class ReasonResponse extends BaseData {
    public List<ReasonItem> data;
}
