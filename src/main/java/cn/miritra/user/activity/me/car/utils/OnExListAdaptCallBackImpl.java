package cn.miritra.user.activity.me.car.utils;

import android.view.View;

import java.util.HashSet;

/**
 * Empty defaults let subclasses override only what they need. onGoToTheList and the interface's
 * onCustomViewClick stay abstract.
 */
public abstract class OnExListAdaptCallBackImpl implements OnExListAdaptCallBackListener {
    @Override
    public void onUpdataDate(int position, int addPosition, int type, HashSet<Integer> checkNums) {

    }

    @Override
    public void onCheckBoxClick(View childThisFrameLayout, boolean isShopCheck, int groupPosition,
                                String shopID, int childPosition, int childPositionSelectNum, int IsGroup) {

    }

    @Override
    public void onDisDel(int groupPosition, Integer[] disId) {

    }

    @Override
    public void onStartGoodsDes(int groupPosition) {

    }

    @Override
    public void onPreferentialDesc(String cartId) {

    }

    /**
     * This is an overload, not an override: the interface version takes a long second parameter.
     */
    public void onCustomViewClick(int number, int groupPosition, int positionGood, int from, int backNum) {

    }
}
