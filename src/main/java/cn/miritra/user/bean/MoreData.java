package cn.miritra.user.bean;

public class MoreData {
    public String page;
    public String limit;
    /**
     * Sorting defaults to "0" unless a caller sets it.
     */
    public String sortType = "0";
    //需要给 普通 0 和 我的，1，作比较
    public String filterType;
    public String keyword;
    public String cardSortType;//排序类型 (integer): 排序类型，1=离服务地址最近、2=服务最多、3=最新发布、4=最低消费、5=地图查看 ,
    //用户参数
    public String userId;
    public String userType;//用户类型 (string): 用户类型 (参见“用户类型USERTYPE”)

    /**
     * The arguments come in the order limit, then page, which is the reverse of the field order.
     * Swapping them requests the wrong page.
     */
    public MoreData(String limit, String page) {
        this.limit = limit;
        this.page = page;
    }
}
