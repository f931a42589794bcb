/*
 * Pairs an RHead with a flat DataBean of strings: status, expiration, token, key id and secret, a
 * directory and an image value.
 */
package cn.miritra.user.bean;

public class OssBean {

    public DataBean data;
    public RHead head;

    public static class DataBean {

        public String status;
        public String Expiration;
        public String SecurityToken;
        public String AccessKeyId;
        public String AccessKeySecret;
        public String dir;
        public String imageLocal;
    }

}
