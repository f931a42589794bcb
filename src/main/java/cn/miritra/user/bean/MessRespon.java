/*
 * Response wrapper whose data field is a list of MessageItem.
 */
package cn.miritra.user.bean;

import java.util.List;

public class MessRespon extends BaseData {
    public List<MessageItem> data;
}
