/*
 * Maps a string key to a Pass and Name pair; the map is created empty with the object.
 */
package cn.miritra.user.bean;

import java.util.HashMap;

public class PassNameMapBean {
    public HashMap<String,PassNameBean> hashMap=new HashMap<>();

    public static class PassNameBean {
        /**
         * Stores passsub in Pass and nickName in Name.
         */
        public PassNameBean(String passsub, String nickName) {
            Pass=passsub;
            Name=nickName;
        }
        public String Pass;
        public String Name;
    }
}
