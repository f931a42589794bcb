/*
 * Response whose Data holds a sorderId and a boolean result.
 */
package cn.miritra.user.bean;

/**
 * 月消费清单的
 */
public class BaseRes {
    public Data data;
    public RHead head;

    public class Data {
        public String sorderId;
        public boolean result;
    }
}
