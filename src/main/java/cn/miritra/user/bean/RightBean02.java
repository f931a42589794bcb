/*
 * Divider item that carries no data, created with BaseBean type 2.
 */
package cn.miritra.user.bean;

import cn.miritra.user.adapter.lv.BaseBean;

/**
 * 分割线
 */
public class RightBean02 extends BaseBean {

    public RightBean02() {
        super(2);
    }
}
