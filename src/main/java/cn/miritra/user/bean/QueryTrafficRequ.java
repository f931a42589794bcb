/*
 * Query request with plate, frame, type and car-info fields, plus two engine-number fields,
 * enginNo and engineNo.
 */
package cn.miritra.user.bean;

public class QueryTrafficRequ {
    public String carNo;
    public String enginNo;
    public String frameNo;
    public String carType; //车辆类型
    public String engineNo; //发动机号
    public String userCarInfoId;
    /**
     * Boxed Integer, so it can stay null, unlike an int.
     */
    public Integer isIllegalSubscribed;
    public String version;
}
