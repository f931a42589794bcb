/*
 * Wraps one AlsoLikeGoods block in a data field beside BaseData's RHead.
 */
package cn.miritra.user.bean;

import cn.miritra.user.bean.main01.AlsoLikeGoods;

public class AlsoLikeResponse extends BaseData {
    public AlsoLikeMore data;

    public class AlsoLikeMore {

        public AlsoLikeGoods alsoLikeGoods;
    }
}
