/*
 * Carries a single brandId string for the car-series request.
 */
package cn.miritra.user.bean.mycar;

/**
 * 车辆系列
 */
public class CarSeriseRe {
    public String brandId;// 车品牌id
}
