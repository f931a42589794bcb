package cn.miritra.user.presenter;

import cn.miritra.user.bean.FuelCard;

/**
 * Delete success returns the affected card; add success returns the new card's userFuelCardId.
 */
public interface IFuelCarView extends INet {
    void onDelFuelCarSucceed(FuelCard fuelCard);

    void onAddFuelCarSucceed(String userFuelCardId);
}
