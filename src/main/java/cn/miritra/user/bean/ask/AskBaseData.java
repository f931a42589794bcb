/*
 * Generic ask response whose data holds an int code, a message string and an untyped reply object.
 */
package cn.miritra.user.bean.ask;

import cn.miritra.user.bean.BaseData;

public class AskBaseData extends BaseData {
    public  AskBaseBean data;

    public  class  AskBaseBean{
        public int code;
        public String msg;
        public Object reply;
    }
}
