package cn.miritra.user.activity.me.car.utils;

import android.view.View;

import java.util.HashSet;

/**
 * OnExListAdaptCallBackImpl gives empty bodies for every method except onGoToTheList and
 * onCustomViewClick, which each subclass must implement.
 */
public interface OnExListAdaptCallBackListener {
    void onUpdataDate(int groupPosition, int addPosition, int type, HashSet<Integer> checkNums);

    void onCheckBoxClick(View childThisFrameLayout, boolean isShopCheck, int groupPosition,
                         String shopID, int childPosition, int childPositionSelectNum, int IsGroup);


    void onGoToTheList(int position, int childPosition);

    void onDisDel(int groupPosition, Integer[] disId);

    void onStartGoodsDes(int groupPosition);

    void onPreferentialDesc(String desc);

    /**
     * 子条目点击控件
     */
    void onCustomViewClick(int positionGood, long backNum, int groupPosition, int from, int type);


}
