/*
 * Response whose data is the list of express companies.
 */
package cn.miritra.user.bean;

import cn.miritra.user.bean.aftersale.ExpressCompany;

import java.util.List;

public class LogisCompanyBean extends BaseData {
    public List<ExpressCompany> data;
}
