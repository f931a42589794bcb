/*
 * Answer request that adds the target user, content and request type to the AskPayReq fields;
 * parentId stays null unless it is set.
 */
package cn.miritra.user.bean.ask;

import java.io.Serializable;

/**
 * 回答提问
 */

public class AskAnswerReq extends AskPayReq implements Serializable {

    public int toUserId;

    public int toUserType;

    public String content;

    public int requestType;

    public Integer parentId = null;

}
