/*
 * Named group of AttrBean options with a status int.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttrsBean implements Serializable {

    public List<AttrBean> mAttrBeans;
    public String name;
    public int statu;


    /**
     * The list starts empty, never null, so callers can add entries right away.
     */
    public AttrsBean(String name) {
        this.name = name;
        this.mAttrBeans = new ArrayList<>();
    }


}
