/*
 * Serializable request carrying driver, car, address, payment type and fee totals. All amounts and
 * IDs are strings, and only totalscore is an int.
 */
package cn.miritra.user.bean;

import java.io.Serializable;
import java.util.List;

public class CommitTrafficRequest implements Serializable {
    public String agencyIds;
    public String carIllegalInfoIds;
    public String driverLicenseFileNo;
    public String driverLicenseNo;
    public String driverPhone;
    /**
     * images is a raw List, so the compiler does not check its element type.
     */
    public List images;
    public String payTypeId;
    public String totalOrderFee;
    public String totalOverDueFine;
    public String totalPayFee;
    public String totalServeFee;
    public int totalscore;
    public String userAddressId;
    public String userCarInfoId;
}
