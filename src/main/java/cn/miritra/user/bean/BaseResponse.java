/*
 * Generic response body whose flat Data offers optional fields such as result, user token, avatar
 * and fuel card id, read as each call needs.
 */
package cn.miritra.user.bean;

public class BaseResponse extends BaseData {
    public Data data;

    public class Data {
        public String data;
        public boolean registed;
        //返回是Result方法的
        public String result;
        public String _user_token_;
        public String avatar;
        public String user_phone_modify_token;
        public String userFuelCardId;
        public String avatarUrl;
    }
}
