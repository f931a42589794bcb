package cn.miritra.user.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

    /**
     * msgId : 消息ID
     * targetType : 目标类型
     * targetId : 目标ID
     * msgTitle : 消息标题
     * msgContent : 消息内容
     * _readStatus : 阅读状态 Yes-已读 No-未读
     * createTime : 创建时间
     */
    public String msgId;
    public String targetId;
    public String targetType;
    public String msgTitle;
    public String msgPeriodType;
    public String msgContent;
    public String messageData;
    /**
     * This is an int flag, while the image path itself is in msgImage.
     */
    public int isMsgImageExist;
    public String msgImage;
    public String createTime;

    public String _readStatus;

    public CpsOrderBean cpsOrder;//保养单

    /**
     * This is a non-static inner class, so each instance needs an enclosing MessageBean. No field
     * of MessageBean holds one.
     */
    public class MessageItemData {
        public String userId;//用户id
        public String userType;//用户类型
        public String orderId;//订单ID；
        public String status;//订单状态；

    }
}
