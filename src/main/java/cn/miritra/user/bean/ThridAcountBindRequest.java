package cn.miritra.user.bean;

/**
 * Holds only the account type code; an unset value is 0.
 */
public class ThridAcountBindRequest {
    public int accountTypeId; //1.微信  2：支付宝 3:驾**
}
