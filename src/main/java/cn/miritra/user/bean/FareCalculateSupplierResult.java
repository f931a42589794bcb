/*
 * Links a supplierId to its delivery options; getExpress copies this list on a match.
 */
package cn.miritra.user.bean;

import java.util.List;

public class FareCalculateSupplierResult {
    public String supplierId;

    public List<FareCalculateCarryWayResult> fareCalculateCarryWayResultBOArray;

}
