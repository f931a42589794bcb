/*
 * Describes one complaint option: its title, content, id and deletion flag.
 */
package cn.miritra.user.bean.store;

import com.view.xrecycleview.BaseBean;

public class ComplaintsBean extends BaseBean {
    public String title;
    public String content;
    public String id;
    public String isDelete;
}
