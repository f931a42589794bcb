/*
 * Response holding a user's score account: available amount as a String, plus nickname, avatar,
 * user name and id.
 */
package cn.miritra.user.bean.score;

import cn.miritra.user.bean.BaseData;

import java.io.Serializable;

/**
 * 主要做bean
 */
public class MyScoreBean extends BaseData {
    public MyScoreData data;


    public class MyScoreData implements Serializable {
        public String availableAmount;
        public String nickName;
        public String userAvatar;
        public String userName;
        public String userId;
    }
}
