/*
 * Shows the user's service orders, filtered by the orderState argument and created through
 * getOrderFmt. doOnLoadData maps orderState to a filterType and loads the first page.
 * initSucceedView gives those items to a MyServiceOrderHolder, along with the requ and response
 * objects themselves.
 */
package cn.miritra.user.ui.yfmts.order;

import android.os.Bundle;
import android.view.View;

import cn.miritra.user.bean.MyOrderListRequ;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.holder.me.MyServiceOrderHolder;
import cn.miritra.user.protocol.MyOrderListPro;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.view.loading.PagerState;

import java.util.List;

public class ServiceOrderTypeFrag extends NoTitleFragment {

    public static ServiceOrderTypeFrag getOrderFmt(Bundle pBundle) {
        ServiceOrderTypeFrag orderFmt = new ServiceOrderTypeFrag();
        orderFmt.setArguments(pBundle);
        return orderFmt;
    }


    private int orderState;
    MyServiceOrderHolder holder;
    List<MyOrderListResponse.Item> datas;
    MyOrderListPro pro;
    MyOrderListRequ requ;
    MyOrderListResponse response;

    @Override
    public PagerState doOnLoadData() {
        try {
            orderState = getArguments().getInt("orderState", 0);
            requ = new MyOrderListRequ();

            // Maps the tab index to filterType: 0 to 1, 1 to 10, 2 to 20 and 3 to 30. Other
            // indexes keep the request's initial filterType.
            switch (orderState) {
                // 全部
                case 0:
                    requ.filterType = 1;
                    break;
                // 待服务
                case 1:
                    requ.filterType = 10;
                    break;
                // 已服务
                case 2:
                    requ.filterType = 20;
                    break;
                // 取消的订单
                case 3:
                    requ.filterType = 30;
                    break;
            }
            pro = new MyOrderListPro(requ);
            response = pro.loadData();
            // preRes and NextRes both start as the first reply. They are set before the success
            // check, so they hold that reply even when it is an error.
            preRes = response;
            NextRes = response;
            if (!HUtils.isSucceed(response))
                return HUtils.isOk(response);
            // 数据为空
            if (response.data.items == null
                    || response.data.items.size() == 0) {
                // A successful reply whose item list is null or empty shows the empty state.
                return PagerState.EMPTY;
            } else {
                datas = response.data.items;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        holder = new MyServiceOrderHolder(mContext);
        holder.setData(datas);
        holder.putData(requ,response);
        return holder.getRootView();
    }

    MyOrderListResponse preRes;
    MyOrderListResponse NextRes;
}
