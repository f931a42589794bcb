/*
 * Serializable paged goods list response; data carries the paging state and the items of the
 * current page.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

public class GoodListResponse extends BaseData implements Serializable {
    public GoodListData data;
    /**
     * This is a non-static inner class, so each instance keeps a reference to its enclosing
     * GoodListResponse. Java serialization of the data also writes that outer instance.
     */
    public class GoodListData implements Serializable{

        public boolean hasPrePage;
        public String prePage;
        public boolean hasNextPage;
        public String nextPage; //下一页
        public int totalPages;
        public int totalCount;
        public int page;
        public int limit;
        public int offset;
        public boolean firstPage;
        public boolean lastPage;
        public int startRow;
        public int endRow;
        public List<Integer> slider;
        public List<GoodsBean> items;
        public int fromWhere;
    }
}
