/*
 * Declares the callbacks a host implements for events on items, addressed by positions such as
 * group, child and attribute, or by an id, an id array or a description string.
 * OnExListAdaptCallBackImpl gives most of them empty bodies, so each implementer writes only the
 * remaining ones.
 */
package cn.miritra.user.activity.me.car.utils;

import android.view.View;

import java.util.HashSet;

public interface OnExListAdaptCallBackListener {
    void onUpdataDate(int pos, int groupPosition, int childPosition, HashSet<Integer> arrId);

    void onCheckBoxClick(View cb, boolean isChecked, int itemType,
                         String checkboxType, int groupPosition, int childPosition, int attrPosition);


    void onGoToTheList(int targetType, int targetId);

    void onDisDel(int pos, Integer[] arrId);

    void onStartGoodsDes(int goodsId);

    void onPreferentialDesc(String desc);

    /**
     * 子条目点击控件
     */
    void onCustomViewClick(int itemType, long increaseValue, int groupPosition, int childPosition, int attrPosition);


}
