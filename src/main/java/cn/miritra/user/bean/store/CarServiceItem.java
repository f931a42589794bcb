/*
 * Describes one car-service listing: the business with its profile, the service name and fee, sale
 * and comment figures, and distance.
 */
package cn.miritra.user.bean.store;

import java.io.Serializable;
import java.util.List;

public class CarServiceItem implements Serializable {

    public String businessId;
    public String score;
    public BusinessInfoBean businessInfo;
    public String authenticationStatus;
    public String position;
    public String referralCode;
    public String remark;
    public String userType;
    public String nickName;
    public String avatar;
    /**
     * serveFee, commentScore and distance are primitive doubles, so they read 0.0 when they are
     * not assigned, while the other counts here are strings.
     */
    public double serveFee;
    public String serviceName;
    public String saleCount;
    public double commentScore;
    public List<String> businessServiceNames;
    public String commentCount;
    public String serviceId;

    public double distance;

}
