/*
 * Paged message list that also carries the user's points account.
 */
package cn.miritra.user.bean;

import java.util.List;

public class MessageData extends PagerBean {
    public List<MessageBean> items;
    //用于显示积分
    public PointAccountBean pointAccount;
}
