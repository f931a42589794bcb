/*
 * Courier company record with id, name and telephone, all held as strings.
 */
package cn.miritra.user.bean.logis;

public class ExpressCompany
{
    public String expressId;
    public String expressName;
    public String telphone;
}
