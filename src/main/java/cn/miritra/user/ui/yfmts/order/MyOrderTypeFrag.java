/*
 * Shows a pageable list of the user's orders, filtered by the orderState argument and created
 * through getOrderFmt. doOnLoadData turns orderState into a filterType, loads the first page and
 * keeps requ and response as fields. initSucceedView hands the items to a MyOrderHolder, which
 * calls getMoreData for later pages using those same fields. The fragment listens on the default
 * EventBus from onCreate to onDestroy, and the string "refreshOrder" reloads it.
 */
package cn.miritra.user.ui.yfmts.order;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import cn.miritra.user.bean.MyOrderListRequ;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.holder.me.MyOrderHolder;
import cn.miritra.user.protocol.MyOrderListPro;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MyOrderTypeFrag extends NoTitleFragment implements MyOrderHolder.MoreLisenter {

    /**
     * Stores pBundle as the fragment's arguments. doOnLoadData reads "orderState" from it and
     * defaults to 0, the all-orders case.
     */
    public static MyOrderTypeFrag getOrderFmt(Bundle pBundle) {
        MyOrderTypeFrag orderFmt = new MyOrderTypeFrag();
        orderFmt.setArguments(pBundle);
        return orderFmt;
    }


    private int orderState;
    MyOrderHolder holder;
    List<MyOrderListResponse.Item> datas;
    MyOrderListPro pro;
    MyOrderListRequ requ;
    MyOrderListResponse response;

    @Override
    public PagerState doOnLoadData() {
        try {
            orderState = getArguments().getInt("orderState", 0);
            requ = new MyOrderListRequ();

            // Maps the tab index to the server's filterType: 0 to 1, 1 to 10, 2 to 21, 3 to 22 and
            // 4 to 30. Any other index leaves filterType at the value MyOrderListRequ starts with.
            switch (orderState) {
                // 全部
                case 0:
                    requ.filterType = 1;
                    break;
                // 待付款
                case 1:
                    requ.filterType = 10;
                    break;
                // 待消费
                case 2:
                    requ.filterType = 21;
                    break;
                // 待评论
                case 3:
                    requ.filterType = 22;
                    break;
                // 已服务
                case 4:
                    requ.filterType = 30;
                    break;
            }
            pro = new MyOrderListPro(requ);
            response = pro.loadData();
            // When the reply is not a success, HUtils.isOk picks which page state to show instead.
            if (!HUtils.isSucceed(response))
                return HUtils.isOk(response);
            // 数据为空
            if (response.data.items == null
                    || response.data.items.size() == 0) {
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
        holder = new MyOrderHolder(mContext);
        holder.setMoreLisenter(this);
        holder.setData(datas);
        return holder.getRootView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(String event) {
        if ("refreshOrder".equals(event)) {
            // Drops the current list view and reruns the load. That load builds a new requ and
            // response, so later paging continues from the fresh reply, not the old one.
            removeSucceed();
            loadData();
        }
    }

    @Override
    public List<MyOrderListResponse.Item> getMoreData() {
        List<MyOrderListResponse.Item> more = null;
        try {
            // Reuses requ and overwrites response only with a successful reply, so each call
            // continues from the page loaded last.
            MyOrderListResponse.OrderItem data = response.data;
            // Returns null when there is no next page, when the reply's bcode is not 1, or when
            // any step throws, such as on a null response or null data.
            if (data.hasNextPage) {
                requ.page = data.nextPage;
                MyOrderListPro prote = new MyOrderListPro(requ);
                MyOrderListResponse next = prote.loadData();
                if (next.head.bcode != 1)
                    return null;
                response = next;
                more = response.data.items;
                return more;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return more;
    }
}
