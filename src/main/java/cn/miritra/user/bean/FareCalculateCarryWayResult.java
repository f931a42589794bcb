/*
 * One delivery option: its code, display name and fare as a double.
 */
package cn.miritra.user.bean;

public class FareCalculateCarryWayResult {

    public double fareCarryWay;
    public String carryWay;
    public String carryWayName;
}
