/*
 * Gives empty bodies to most OnExListAdaptCallBackListener methods, so subclasses override only
 * the ones they need. onGoToTheList and the interface's onCustomViewClick, whose second argument
 * is a long, get no body here, so subclasses must still implement them. The onCustomViewClick
 * declared below takes an int second argument and is a separate overload.
 */
package cn.miritra.user.activity.me.car.utils;

import android.view.View;

import java.util.HashSet;

public abstract class OnExListAdaptCallBackImpl implements OnExListAdaptCallBackListener {
    @Override
    public void onUpdataDate(int pos, int groupPosition, int childPosition, HashSet<Integer> arrId) {

    }

    @Override
    public void onCheckBoxClick(View cb, boolean isChecked, int itemType,
                                String checkboxType, int groupPosition, int childPosition, int attrPosition) {

    }

    @Override
    public void onDisDel(int pos, Integer[] arrId) {

    }

    @Override
    public void onStartGoodsDes(int goodsId) {

    }

    @Override
    public void onPreferentialDesc(String desc) {

    }

    public void onCustomViewClick(int number, int groupPosition, int positionGood, int from, int backNum) {

    }
}
