/*
 * Message-category row with its unread count and newest message.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

import java.io.Serializable;

public class MessageItem extends BaseBean implements Serializable {
    public String createTime;//创建时间 ,
    public String msgCatIcon;//icon ,
    public String msgCatId;//消息类目Id ,
    public String msgCatName;//消息类目名称 ,
    public String mstCatKey;//消息类目编号
    /**
     * A String rather than a number, so parse it before doing arithmetic.
     */
    public String _unReadCount;//未读消息数量
    public MessageBean _newestMessage;
}
