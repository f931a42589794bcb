/*
 * Paged comment list: RData holds int paging counters and OrderPraise items.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class PraiseListRes extends BaseData {

    public RData data;

    public class RData{

        public int totalPages;
        public int endRow;
        public boolean firstPage;
        public List<OrderPraise> items;
        public boolean lastPage;
        public int limit;
        public String nextPage;
        public int page;
        public String prePage;
        public int startRow;
        public int totalCount;
        public int offset;
        public boolean hasPrePage;
        public boolean hasNextPage;
        public List<Integer> slider;
    }

    /**
     * Extends BaseBean so a comment can be added to a list adapter as a row; it is non-static, so
     * it references its enclosing PraiseListRes.
     */
    public class OrderPraise extends BaseBean{

        public String commentId;
        public String content;
        public int score;
        public long createTime;
        /**
         * Underscored names stand as given.
         */
        public String _user_avatar_;
        public String _user_nick_name_;
        public String _order_create_time_;
        public String goodsAttrVal;
        public List<ImageBean> images;
    }
}
