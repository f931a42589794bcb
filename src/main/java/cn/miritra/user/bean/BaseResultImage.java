/*
 * Image call response with a String code and msg in Data.
 */
package cn.miritra.user.bean;

public class BaseResultImage {
    public RHead head;
    public Data data;

    public class Data {
        public String code;
        public String msg;
    }
}
