package cn.miritra.user.bean.ask;

/**
 * 问题分类bean
 */

public class AskListItemType {
    //精选时的列表 00 专家认证 01 实力车商"
    public String powerStrategyGroupId;
    // id
    public int id;
    // 名字
    public String name;
    // 从接口获取到的描述
    public String description;
    public String isDelete;
    /**
     * Times are text here, unlike the long createTime in AskListItem.
     */
    public String createTime;
    public String updateTime;
}
