/*
 * Paged article list response: a head plus a page block whose items are StuListItem entries.
 */
package cn.miritra.user.bean;

import java.util.List;

public class StuListBean {

    /**
     * data : {"pageSize":"1000","offset":2,"limit":"10","page":"1","nextPage":"3","prePage":"1","startRow":"2","endRow":"2","totalCount":"20","totalPages":"2","hasPrePage":true,"hasNextPage":true,"firstPage":true,"lastPage":true,"items":[],"slider":["1","2","3","4","5"]}
     */

    public ListData data;
    public RHead head;


    /**
     * Every paging number is a string, and only the four page flags are booleans. Parse page and
     * nextPage before doing arithmetic; the sample sends page "1" and nextPage "3".
     */
    public class ListData {
        public String endRow;
        public boolean firstPage;
        public boolean hasNextPage;
        public boolean hasPrePage;
        /**
         * The sample sends items empty, so an empty page is a normal case.
         */
        public List<StuListItem> items;
        public boolean lastPage;
        public String limit;
        public String nextPage;
        /**
         * A string field, though the sample sends offset as the bare number 2.
         */
        public String offset;
        public String page;
        public String prePage;
        public List<String> slider;
        public String startRow;
        public String totalCount;
        public String totalPages;
    }

}
