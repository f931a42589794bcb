package cn.miritra.user.bean;

public class FlashTitleItem {
    /**
     * "分类id",
     */
    public String bucketId;
    /**
     * Times are longs, while status and isDelete stay strings holding "0", "1" or "2".
     */
    public long createTime;// "创建时间",
    public String discount;// "鼠标滑过变为默认选项 缺省0：否 1：是",
    public long endTime; // "活动结束时间",

    public String gdGroupId;// "商品组id",
    /**
     * isDefaultSelect is an int, unlike the string flags beside it.
     */
    public int isDefaultSelect;// "默认选中标识 缺省0：否 1：是",
    public String isDelete;// "删除标识 缺省0：可用 1：不可用",
    public long startTime; // "活动开始时间",

    public String status; //  "活动状态 0：未开始 1：进行中 2:结束"
}
