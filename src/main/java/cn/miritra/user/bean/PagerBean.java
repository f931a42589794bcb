/*
 * Paging metadata usable as a BaseBean row; page numbers, offsets and row bounds are strings, the
 * first, last, next and previous checks are booleans, and slider is a string list.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PagerBean extends BaseBean implements Serializable{
        public String totalPages;
        public String offset;
        public boolean firstPage;
        public boolean lastPage;
        public String endRow;
        public boolean hasNextPage;
        public String nextPage;
        public String startRow;
        public List<String> slider;
        public boolean hasPrePage;
        public String page;
        public String totalCount;
        public String prePage;
        public String limit;

}
