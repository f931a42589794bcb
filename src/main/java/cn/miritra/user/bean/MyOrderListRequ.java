/*
 * Order-list query carrying a filter type and keyword on top of BaseRequest paging.
 */
package cn.miritra.user.bean;

public class MyOrderListRequ extends BaseRequest {
    /**
     * An int, so the no-argument constructor leaves it at 0.
     */
    public int filterType;
    public String keyword;// 关键字搜索：仅适用于用户中心-个人会员 (string): 不传或者传空返回所有

    public MyOrderListRequ() {
    }

    public MyOrderListRequ(int filterType, String page) {
        this.filterType = filterType;
        // Sets the page field inherited from BaseRequest.
        this.page = page;
    }
}
