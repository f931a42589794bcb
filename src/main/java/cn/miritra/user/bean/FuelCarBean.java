/*
 * Response wrapper adding a FuelCarData payload to the BaseData fields.
 */
package cn.miritra.user.bean;

public class FuelCarBean extends BaseData {
    public FuelCarData data;
}
