package com.view.xrecycleview;

import java.io.Serializable;

/**
 * Base of the multi-type list beans: type is the view type that RcyMultiItemTypeSupport reads.
 */
public class BaseBean implements Serializable {
    public int type;
    public String weather;
    public String des;
    public String extra;

    public BaseBean() {
    }

    public BaseBean(int type) {
        this.type = type;
    }
}
