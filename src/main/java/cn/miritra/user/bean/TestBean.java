/*
 * BaseBean carrying a type and a description. The constructor passes the item view type to
 * BaseBean, and the int type field stays separate from it.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

public class TestBean extends BaseBean {
    public int type;
    public String des;

    public TestBean(int itemViewType) {
        super(itemViewType);
    }
}
