package cn.miritra.user.bean.good;

public class ExpressCompanyBean {
    /**
     * expressId : 6
     * expressName : 百世快运
     * telphone : 400-8265627
     * website : http://www.800bestex.com
     * supplierId : 10001
     * isDelete : 1
     * isSupportElecorder : N
     * expressKey : baishi
     */

    public int expressId;
    public String expressName;
    public String telphone;
    public String website;
    public String supplierId;
    /**
     * isDelete is an int here, while other beans in this package hold isDelete as a String.
     */
    public int isDelete;
    public String isSupportElecorder;
    public String expressKey;

}
