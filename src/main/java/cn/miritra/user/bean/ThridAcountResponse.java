/*
 * Serializable list of third-party account bindings. Each entry has an int type id, a name, an int
 * bound flag and an icon key.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

public class ThridAcountResponse implements Serializable{

    /**
     * head : {"code":"10000000","message":"success","timestamp":1529979483393}
     * data : {"items":[{"accountTypeId":1,"accountName":"微信","isBound":1,"accountIcon":"weixin"},{"accountTypeId":2,"accountName":"支付宝","isBound":0,"accountIcon":"alipay"},{"accountTypeId":3,"accountName":"驾驶助手","isBound":0,"accountIcon":"jiashizhushou"}]}
     */

    public RHead head;
    public Data data;
    /**
     * Non-static inner class, so it is tied to an outer ThridAcountResponse instance.
     */
    public class Data implements Serializable {
        public List<ThridAcount> items;
    }

    public class ThridAcount implements Serializable {
        /**
         * An int here but a string in UserThirdAccount.
         */
        public int accountTypeId;
        public String accountName;
        public int isBound; // 1 已绑定 0 未绑定
        public String accountIcon;
    }
}
