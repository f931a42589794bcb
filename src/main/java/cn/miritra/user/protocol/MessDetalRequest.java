/*
 * Request body fields for the message list: the constructor sets msgCatId, while msgId stays null
 * unless assigned.
 */
package cn.miritra.user.protocol;

import cn.miritra.user.bean.BaseRequest;

public class MessDetalRequest extends BaseRequest {
	public MessDetalRequest(String id){
		this.msgCatId=id;
	}
	public String msgCatId;
	public String msgId;

}
