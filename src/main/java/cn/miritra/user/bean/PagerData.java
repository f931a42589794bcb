package cn.miritra.user.bean;

import cn.miritra.user.adapter.lv.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用来判断是不是第一页、最后一页等，每个分页 data 要继承这个
 */
public class PagerData extends BaseBean implements Serializable {

    /**
     * Counts and page numbers are strings. Parse them before arithmetic such as comparing page
     * with totalPages.
     */
    public String totalCount;// 总条数
    public List<String> slider;//滚动条目
    public String page;// 当前页
    public String totalPages;// 总页数
    public String limit;//   每页显示条数",
    public String offset;
    public String startRow;
    public String endRow;
    // 判断是否第一页
    public boolean firstPage;
    // 是否有上一页
    public boolean hasPrePage;
    // 判断是否是最后一页
    public boolean lastPage;
    // 是否有下一页
    public boolean hasNextPage;
    // 上一页
    public String prePage;
    // 下一页
    public String nextPage;
}
