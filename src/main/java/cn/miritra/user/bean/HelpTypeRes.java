/*
 * Response returning a saved suggestion with its new feedbackId and the submitting user.
 */
package cn.miritra.user.bean;

//建议响应
public class HelpTypeRes {

    public RHead head;
    public DataList data;

    public static class DataList {
        public String contact;
        public String content;
        public int feedbackId;
        public int userId;
        public String userName;
        public int userType;
    }
}
