/*
 * Lists one category of points orders and supplies further pages on request. doOnLoadData turns
 * the "orderState" argument into a filter, loads the first page through MyOrderListPro, and keeps
 * both the request and the response. initSucceedView hands the items to a ScoreOrderHolder, which
 * calls back getMoreData for later pages. The fragment stays registered on the default EventBus
 * from onCreate to onDestroy, and a "refreshOrder" event rebuilds the page by loading again.
 */
package cn.miritra.user.ui.yfmts;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import cn.miritra.user.bean.MyOrderListRequ;
import cn.miritra.user.bean.MyOrderListResponse;
import cn.miritra.user.holder.me.MyOrderHolder;
import cn.miritra.user.holder.me.ScoreOrderHolder;
import cn.miritra.user.protocol.MyOrderListPro;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ScoreOrderFrag extends NoTitleFragment implements MyOrderHolder.MoreLisenter, ScoreOrderHolder.MoreLisenter {

    private ScoreOrderHolder holder;
    private MyOrderListPro pro;
    private MyOrderListResponse response;
    private List<MyOrderListResponse.Item> datas;
    private int orderState;
    private MyOrderListRequ requ;
    /**
     * A relative path shared by the first load and every later page request.
     */
    private String url = "/capi/cps/order/list.json";

    public static ScoreOrderFrag getScoreInstance(Bundle bundle) {
        ScoreOrderFrag fmt = new ScoreOrderFrag();
        fmt.setArguments(bundle);
        return fmt;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            orderState = getArguments().getInt("orderState", 0);
            requ = new MyOrderListRequ();
            // States 0 to 3 map to filter types 1, 10, 20 and 30; any other state leaves
            // filterType as MyOrderListRequ sets it.
            switch (orderState) {
                case 0:
                    requ.filterType = 1;
                    break;
                case 1:
                    requ.filterType = 10;
                    break;
                case 2:
                    requ.filterType = 20;
                    break;
                case 3:
                    requ.filterType = 30;
                    break;
            }
            pro = new MyOrderListPro(requ, url);
            response = pro.loadData();
            // On a failed response, the page state comes from HUtils.isOk rather than being fixed
            // here.
            if (!HUtils.isSucceed(response))
                return HUtils.isOk(response);
            if (response.data.items == null
                    || response.data.items.size() == 0)
                return PagerState.EMPTY;
            datas = response.data.items;
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions, including a missing data block, show the error state rather than the
            // empty one.
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        holder = new ScoreOrderHolder(mContext);
        holder.setMoreLisenter(this);
        holder.setData(datas);
        return holder.getRootView();
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted String; strings other than
     * "refreshOrder" are ignored.
     */
    public void onEventMainThread(String event) {
        if ("refreshOrder".equals(event)) {
            removeSucceed();
            loadData();
        }

    }

    @Override
    public List<MyOrderListResponse.Item> getMoreData() {
        try {
            MyOrderListResponse.OrderItem data = response.data;
            List<MyOrderListResponse.Item> datas = null;
            if (data.hasNextPage) {
                // Reuses the stored request so the filter is kept, and overwrites response so the
                // next call reads hasNextPage and nextPage from the newest page. Returns null when
                // there is no next page, when bcode is not 1, or on an exception.
                requ.page = data.nextPage;
                MyOrderListPro prote = new MyOrderListPro(requ, url);
                response = prote.loadData();
                if (response.head.bcode == 1) {
                    datas = response.data.items;
                }
            }
            return datas;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
