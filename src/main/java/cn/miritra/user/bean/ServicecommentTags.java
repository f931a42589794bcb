package cn.miritra.user.bean;

import java.util.List;

/**
 * Function: 评价标签
 */
public class ServicecommentTags {

    public RHead head;
    public Data data;
    public class Data {
        public List<Items> items;
    }
    /**
     * Non-static inner class, so creating one needs an outer ServicecommentTags instance.
     */
    public class Items {
        public String commentTagId;//标签ID
        public String commentTagName;//标签内容
        public int type;//0 星级 1 不能评价 无用 2 加价施工 可评价 无用
    }
}
