/*
 * Request body listing a business's comments, adding business user id, user type and comment type
 * to BaseRequest.
 */
package cn.miritra.user.bean.store;

import cn.miritra.user.bean.BaseRequest;

import java.io.Serializable;

public class ShopListRequ extends BaseRequest implements Serializable {
    public String businessUserId;
    public String businessUserType;
    public String commentType;
}
