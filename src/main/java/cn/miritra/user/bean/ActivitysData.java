/*
 * Describes an ad list response: a shared RHead plus a DataBean whose items each carry an image
 * file, an ad id, and a target id and type that together say what an ad points to.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

public class ActivitysData{

    public RHead head;
    public DataBean data;
    public static class DataBean implements Serializable{
        public List<ItemsBean> items;

        public static class ItemsBean {
            /**
             * adFile : http://img12.360buyimg.com/popshop/jfs/t2683/316/1750454788/10536/e5c5092c/56ea7641Ne7237e0a.jpg
             * adId : 86d3f9a099984d928134c772e06f34c0
             * targetId : 222
             * targetType : T001
             */

            public String adFile;
            public String adId;
            public String targetId;
            //T001品牌，T003商家主页、T005App 链接
            public String targetType;
        }
    }
}
