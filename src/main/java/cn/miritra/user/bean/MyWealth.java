/*
 * Wealth response pairing a header with total amount and description-page fields.
 */
package cn.miritra.user.bean;

public class MyWealth {
    public RHead head;
    public Data data;

    public class Data{
        public String totalAmount;
        public String descWebTitle;
        public String descWebUrl;
    }
}
