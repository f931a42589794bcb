/*
 * Serializable list item holding a view type and two strings; the one-argument constructor sets
 * only the type.
 */
package cn.miritra.user.adapter.lv;

import java.io.Serializable;

/**
 * ListView多布局的BaseBean
 */
public class BaseBean implements IBaseBean,Serializable{
    public int type;
    public String weather;
    public String des;
    public BaseBean(){}
    public BaseBean(int type) {
        this.type = type;
    }

}
