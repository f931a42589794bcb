/*
 * Holds a gift-list response and shows it in a dialog. setDealData builds one list with
 * data.otherBean first, typed 2, followed by each gift typed 1. Each gift carries the
 * response-wide maxSelectedNum. The list goes to MyCuXiaoDialog together with otherBean's button
 * value and the callback.
 */
package cn.miritra.user.bean.car;

import android.app.Activity;

import cn.miritra.user.activity.me.car.utils.OnExListAdaptCallBackListener;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.utils.MyCuXiaoDialog;

import com.view.xrecycleview.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 赠品列表
 */

public class RSGiftGoodsListBean {

    public DataBean data;
    public RHead head;


    public void setDealData(Activity mActivity, OnExListAdaptCallBackListener callBackListener) {
        //给赠送的弹窗添加 备注
        List<DataBean.GiftGoodsListBean> datas = data.giftGoodsList;
        // With a null or empty gift list, no dialog is built and no bean is changed.
        if (datas != null && datas.size() > 0) {
            // otherBean must be non-null whenever gifts exist, because its type is written at
            // once. The response's own object is changed in place.
            OtherBean otherBean = data.otherBean;
            otherBean.type = 2;
            List<BaseBean> allData = new ArrayList<>();
            allData.add(otherBean);
            for (int i = 0; i < datas.size(); i++) {
                DataBean.GiftGoodsListBean bean = datas.get(i);
                bean.type = 1;
                // Copies the response limit onto every gift. Example: with maxSelectedNum 2 and
                // three gifts, each of the three entries carries 2.
                bean.maxSelectedNum = data.maxSelectedNum;
                allData.add(bean);
            }
            MyCuXiaoDialog dialog = new MyCuXiaoDialog(mActivity, allData);
            dialog.setCuxiaoDialog(otherBean.shopCartactivityButton, true, callBackListener);
        }
    }

    public static class DataBean {
        public String preferCondition;
        public List<GiftGoodsListBean> giftGoodsList;
        public int giftActivityType;
        public int maxSelectedNum;

        public OtherBean otherBean;

        public static class GiftGoodsListBean extends BaseBean {

            public String giftNum;
            public String goodsName;
            public int batchNum;// 剩余数量
            public String stockCondition;
            public int goodsId;

            public int status;
            public int maxSelectedNum;
            public int selected;//是否选中 1 勾选；0 不勾选
        }

    }
}
