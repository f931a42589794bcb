/*
 * Result response; Data's code and bcode are boxed Integers and may be null.
 */
package cn.miritra.user.bean;

public class BaseResult {
    public Data data;

    public RHead head;

    public class Data {
        public Integer code;
        public String message;
        public String result;
        public Integer bcode;
        public String bmessage;
    }
}
