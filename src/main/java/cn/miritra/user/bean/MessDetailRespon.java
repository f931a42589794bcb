/*
 * Response wrapper whose data field holds one MessageData page.
 */
package cn.miritra.user.bean;

public class MessDetailRespon extends BaseData {
    public MessageData data;
}
