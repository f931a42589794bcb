/*
 * Login result with the user token, user info, a result flag, linked third-party accounts, car
 * info and IM details; Data is a non-static inner class.
 */
package cn.miritra.user.bean;

import cn.miritra.user.application.Users;
import cn.miritra.user.bean.mycar.CarInfoBean;

import java.util.List;

public class LoginResponse {

    public RHead head;
    public Data data;

    public class Data {
        public String _user_token_;
        public Users userInfo;
        public boolean result;
        public List<UserThirdAccount> userThirdAccount;
        public CarInfoBean userCarInfo;
        public UserIMRelation userIMRelation;
        public AdminIMInfo adminIMInfo;

    }
}
