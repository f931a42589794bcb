/*
 * Holds one paged page of article replies. Data carries the paging numbers and the items list.
 * Each ArticleItem carries its own nested replies as BbsArticleReplie entries. Data, ArticleItem
 * and BbsArticleReplie are inner, non-static classes, so creating one needs an enclosing
 * ZYArticleBean instance.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class ZYArticleBean extends BaseBean {

    public Data data;
    public RHead head;

    /**
     * Paging fields (page, prePage, nextPage, offset, limit, startRow, endRow, the totals and the
     * boolean page flags) sit beside the items list and the integer slider list.
     */
    public class Data {
        public boolean firstPage;
        public boolean hasNextPage;
        public boolean hasPrePage;
        public boolean lastPage;
        public int limit;
        public int nextPage;
        public int offset;
        public int page;
        public int prePage;
        public int startRow;
        public int endRow;
        public int totalCount;
        public int totalPages;
        public List<ArticleItem> items;
        public List<Integer> slider;
    }

    public class ArticleItem {
        public int articleId;
        public int replyId;
        public int parentId;
        public int floor;
        public int locateFloor;
        public String content;
        public int userId;
        public int userType;
        public int toUserId;
        public int status;
        public int praiseNum;
        public int praiseStatus;
        public long createTime;
        /**
         * The nested replies use BbsArticleReplie, which has no praiseStatus field, so a nested
         * reply keeps only its praiseNum.
         */
        public List<BbsArticleReplie> bbsArticleReplies;
        public String _user_avatar_;
        public String _user_nick_name_;
    }

    /**
     * Same fields as ArticleItem except that it has no praiseStatus, no nested replies and no user
     * avatar or nick name.
     */
    public class BbsArticleReplie {
        public int articleId;
        public int replyId;
        public int parentId;
        public int floor;
        public int locateFloor;
        public String content;
        public int userId;
        public int userType;
        public int toUserId;
        public int status;
        public int praiseNum;
        public long createTime;
    }
}
