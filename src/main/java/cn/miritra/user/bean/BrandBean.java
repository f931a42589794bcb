/*
 * One brand record extending BaseBean; status and isDelete are int codes, and createTime is a
 * long.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

public class BrandBean extends BaseBean {
    public String brandId;
    public String brandName;
    public String brandIco;
    public String brandDesc;
    public int status;
    public int supplierId;
    public long createTime;
    public int isDelete;

}
