package cn.miritra.user.presenter;

import cn.miritra.user.bean.FuelCard;

/**
 * Delete success returns the affected card; add success returns only a message.
 */
public interface IFuelCarView extends INet {
    void onDelFuelCarSucceed(FuelCard addCard);

    void onAddFuelCarSucceed(String desc);
}
