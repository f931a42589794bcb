package cn.miritra.user.bean.store;

public class SecondServiceItem {

    /**
     * serviceId : fdb97cf799214ee5b51d20f17239bf9c
     * parentId : 475b9d4df25046b5b6edcd841671bbab
     * businessId : 06d823f5c94b45d5a5068061379f33e9
     * serviceName : 换机油
     * serviceSpec : 10W30
     */

    public String serviceId;
    /**
     * Every field is a String, so ids compare as text.
     */
    public String parentId;
    public String businessId;
    public String serviceName;
    public String serviceSpec;
}
