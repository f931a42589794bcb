/*
 * Adds to INet one success callback delivering both the payment result and the fuel-card pay data.
 */
package cn.miritra.user.presenter;

import cn.miritra.user.bean.FuelCarPayData;
import cn.miritra.user.bean.PayResData;

public interface IFuelCarPayView extends INet {
    void onSucced(PayResData payResData, FuelCarPayData fuelCarPayData);
}
