/*
 * Top section of a study page response. Data pairs a paged advertisement block with a list of
 * category children. Each ad Item carries targetId and targetType, which decide where a tap leads.
 * Data, Advertisements and Item are non-static inner classes, so each instance is tied to an
 * enclosing StudyTopBean.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.util.List;

public class StudyTopBean {

    /**
     * data : {"advertisements":{"pageSize":"1000","offset":0,"limit":"3","page":"1","nextPage":"1","prePage":"1","startRow":"0","endRow":"2","totalCount":"3","totalPages":"1","hasPrePage":false,"hasNextPage":false,"firstPage":true,"lastPage":true,"items":[{"adId":4,"adName":"药连锁品牌管理水平","adURL":"http://www.baidu.com","adType":"index_head","adSort":0,"adClickNum":0,"targetId":0,"standard":"750 v99"},{"adId":5,"adName":"国际品牌管理渠道准入","adURL":"http://www.baidu.com","adType":"index_head","adSort":0,"adClickNum":0,"targetId":0,"standard":"750 v99"},{"adId":8,"adName":"为国际企业提供品牌管理","adURL":"http://www.baidu.com","adType":"index_head","adSort":0,"adClickNum":0,"targetId":0,"standard":"750 v99"}],"slider":["1","2","3"]},"children":[{"artCatId":"1","artName":"医院论坛"},{"artCatId":"2","artName":"药品"},{"artCatId":"3","artName":"医疗器械"}]}
     */

    public Data data;
    public RHead head;

    public class Data {
        public Advertisements advertisements;
        /**
         * Sample entries pair an artCatId string with an artName.
         */
        public List<Child> children;

    }

    /**
     * Extends BaseBean and repeats the paging fields as strings. The sample sends limit "3" with
     * three items on a single page, so both firstPage and lastPage are true.
     */
    public class Advertisements extends BaseBean {
        public String endRow;
        public boolean firstPage;
        public boolean hasNextPage;
        public boolean hasPrePage;
        /**
         * Each item is one advertisement.
         */
        public List<Item> items;
        public boolean lastPage;
        public String limit;
        public String nextPage;
        public String offset;
        public String page;
        public String prePage;
        public List<String> slider;
        public String startRow;
        public String totalCount;
        public String totalPages;
    }

    public class Item {
        /**
         * adId : 4
         * adName : 药连锁品牌管理水平
         * adURL : http://www.baidu.com
         * adType : index_head
         * adSort : 0
         * adClickNum : 0
         * targetId : 0
         * standard : 750 v99
         */

        public String adId;
        public String adName;
        public String adURL;
        public String adType;
        /**
         * adFile is absent from the sample, so it may stay null.
         */
        public String adFile;
        /**
         * adSort and adClickNum are strings, though the sample sends them as numbers.
         */
        public String adSort;
        public String adClickNum;
        public int targetId; // id 为 0 不跳转 不为0跳转
        public int targetType; // 1、商品详情 2、品牌 4、新闻详情 5、新闻分类
        /**
         * standard is free text, as in the sample value.
         */
        public String standard;
    }
}
