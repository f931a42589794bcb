/*
 * Detail-screen row holding up to four strings; which of them are set depends on the constructor
 * used.
 */
package cn.miritra.user.bean;

import com.view.xrecycleview.BaseBean;

public class OrderDesExBase extends BaseBean{
    public  String parameterName0;
    public  String parameterName1;
    public  String parameterName2;
    public  String parameterName3;
    /**
     * Single-value row: sets only parameterName0, such as the supplier name or service phone in
     * setDealDate.
     */
    public OrderDesExBase(int type, String parameterName0){
        super(type);
        this.parameterName0=parameterName0;
    }
    /**
     * Three-value row: in setDealDate these hold a label, a value, and either a colour string or
     * extra text such as the order time.
     */
    public OrderDesExBase(int type, String parameterName1, String parameterName2, String parameterName3){
        super(type);
        this.parameterName1=parameterName1;
        this.parameterName2=parameterName2;
        this.parameterName3=parameterName3;
    }
}
