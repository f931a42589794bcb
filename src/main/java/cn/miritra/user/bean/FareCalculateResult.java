/*
 * Fare result with one entry per supplier, searched by ConfirnDataBean.getExpress.
 */
package cn.miritra.user.bean;

import java.util.List;

public class FareCalculateResult {
    public List<FareCalculateSupplierResult> fareCalculateSupplierResultBOArray;
}
