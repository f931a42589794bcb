/*
 * Response listing submitted feedback entries, each with its reply state, chosen types and
 * attached images.
 */
package cn.miritra.user.bean;

import java.util.List;

public class HelpTypeBack {

    public RHead head;

    public List<DataBean> data;

    /**
     * Times are long values and ids are ints; each entry is tied to its images through feedbackId.
     */
    public static class DataBean {
        public int adminId;
        public String adminReply;
        public String contact;
        public int contactType;
        public String content;
        public long createTime;
        public int feedbackId;
        public int replyStatus;
        public int userId;
        public String userName;
        public int userType;

        public List<TypesBean> types;

        public List<ImagesBean> images;

        public static class TypesBean {
            public long createTime;
            public int id;
            public String name;
            public int typeValue;

        }

        /**
         * Each image carries the feedbackId of its entry plus its own fimgId.
         */
        public static class ImagesBean {
            public long createTime;
            public int feedbackId;
            public int fimgId;
            public String imgPath;
            public long updateTime;

        }
    }
}
