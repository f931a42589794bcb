/*
 * Courier company record with an id, key, name, website, phone and supplierId, plus an isDelete
 * flag; every field is a string.
 */
package cn.miritra.user.bean.aftersale;

import com.view.xrecycleview.BaseBean;

/**
 * 物流公司
 */

public class ExpressCompany extends BaseBean {

    public String expressId;
    public String expressKey;
    public String expressName;
    public String website;
    public String telphone;
    public String supplierId;
    public String isDelete;
}
