/*
 * Paged list of comment images; the paging fields match PraiseListRes, but items holds ImageBean
 * entries.
 */
package cn.miritra.user.bean;

import java.util.List;

public class PraisePicListRes extends BaseData {

    public RData data;

    /**
     * Non-static inner class, so each RData references its enclosing response.
     */
    public class RData{

        public int totalPages;
        public int endRow;
        public boolean firstPage;
        public List<ImageBean> items;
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
}
