/*
 * Row item with left and right resource ids; the four-argument constructor passes resId to
 * BaseBean and sets the inherited des text.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

public class ItemBean extends BaseBean {
    public int RightRes;
    public int LeftRes;

    public ItemBean() {
    }

    public ItemBean(int resId, int LeftRes, String des, int right) {
        super(resId);
        this.LeftRes = LeftRes;
        this.RightRes = right;
        this.des = des;
    }
}
