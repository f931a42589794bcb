/*
 * Shows one tab of the user's collection list, with the data source chosen by the "position"
 * argument: 0 loads collected goods, 2 loads collected stores, and any other value loads nothing.
 * doOnLoadData fetches the first page, and initSucceedView turns the stored response into BaseBean
 * rows tagged with a view type. getMore is reached through the LoadMoreLisenter set on the holder;
 * it fetches the next page and replaces the stored response. The protocol and response fields are
 * shared by these methods, so each page load overwrites the previous one. A posted Message with
 * what == 1 drops the shown view and loads again.
 */
package cn.miritra.user.ui.fragment.me;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.base.BaseProtocol;
import cn.miritra.user.bean.BaseData;
import cn.miritra.user.bean.CollectionVO;
import cn.miritra.user.bean.GoodsBean;
import cn.miritra.user.bean.store.CollecStoreItem;
import cn.miritra.user.holder.me.CollectionHolder;
import cn.miritra.user.protocol.CollStoreRes;
import cn.miritra.user.protocol.CollectionPct;
import cn.miritra.user.protocol.StoreProtecal;
import cn.miritra.user.ui.fragment.NoTitleFragment;
import cn.miritra.user.utils.HUtils;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectionFmt extends NoTitleFragment implements CollectionHolder.LoadMoreLisenter {
    private int position;
    private CollectionVO collectionVO;
    private BaseProtocol protocol;
    private CollStoreRes storeRes;

    /**
     * Puts the tab index into the arguments bundle, which onCreate reads back. Creating the
     * fragment this way ensures getArguments() is not null there.
     */
    public static CollectionFmt getCollectionFmt(int position) {
        Bundle bd = new Bundle();
        bd.putInt("position", position);
        CollectionFmt fmt = new CollectionFmt();
        fmt.setArguments(bd);
        return fmt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives reload
        // requests for the fragment's whole life.
        EventBus.getDefault().register(this);
        position = getArguments().getInt("position", 0);
    }

    @Override
    public PagerState doOnLoadData() {
        try {
            switch (position) {
                case 0:
                    // The page argument "1" asks for the first page. getMore later passes nextPage
                    // from the stored response instead.
                    protocol = new CollectionPct("1");
                    break;
                case 2:
                    protocol = new StoreProtecal("1");
                    break;
            }
            // For positions other than 0 and 2 no protocol is built and nothing is fetched, yet
            // the method still reports SUCCEED, which leaves the list empty.
            if (protocol != null) {
                Object obj = protocol.loadData();
                if (obj instanceof BaseData) {
                    BaseData data = (BaseData) obj;
                    // A BaseData reply that HUtils does not count as succeeded ends the load with
                    // the state HUtils.isOk derives from it, and the stored response fields keep
                    // their old values.
                    if (!HUtils.isSucceed(data)) {
                        return HUtils.isOk(data);
                    }
                }
                switch (position) {
                    case 0:
                        // Each cast assumes this position's protocol returned this position's
                        // response type. A mismatch throws ClassCastException, which is caught
                        // below and reported as ERROR.
                        collectionVO = (CollectionVO) obj;
                        break;
                    case 2:
                        storeRes = (CollStoreRes) obj;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        // The holder gets position + 1, so tab 0 becomes 1 and tab 2 becomes 3, the same values
        // the row builders below write into each item's type.
        CollectionHolder holder = new CollectionHolder(getActivity(), position + 1);
        holder.setLoadMoreLisenter(this);
        List<BaseBean> mDatas = new ArrayList<>();
        switch (position) {
            case 0:
                setCollectionData(mDatas);
                break;
            case 2:
                setCollStore(mDatas);
                break;
        }
        holder.setData(mDatas);
        holder.putData(protocol, collectionVO);
        return holder.getRootView();
    }

    /**
     * Appends every goods item of the current page to mDatas with type 1. A null response, data or
     * item list adds nothing.
     */
    private void setCollectionData(List<BaseBean> mDatas) {
        if (collectionVO != null && collectionVO.data != null && collectionVO.data.items != null) {
            List<GoodsBean> items = collectionVO.data.items;
            for (GoodsBean item : items) {
                item.type = 1;
                mDatas.add(item);
            }
        }
    }

    /**
     * Appends every store item of the current page to mDatas with type 3. A null response, data or
     * item list adds nothing.
     */
    private void setCollStore(List<BaseBean> mDatas) {
        if (storeRes != null && storeRes.data != null && storeRes.data.items != null) {
            List<CollecStoreItem> items = storeRes.data.items;
            for (CollecStoreItem item : items) {
                item.type = 3;
                mDatas.add(item);
            }
        }
    }

    /**
     * Only what == 1 acts. It removes the succeeded view and calls loadData, and doOnLoadData
     * always asks for page "1", so the list restarts from the first page.
     */
    public void onEventMainThread(Message message) {
        if (message.what == 1) {
            removeSucceed();
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns the rows of the next page, or null when the stored response has no next page or any
     * exception is thrown. For tabs other than 0 and 2 it returns an empty list.
     */
    @Override
    public List<BaseBean> getMore() {
        ArrayList<BaseBean> datas = null;
        try {
            datas = new ArrayList<>();
            switch (position) {
                case 0:
                    // If the first load left collectionVO null, this throws NullPointerException
                    // and the catch returns null. Example: with hasNextPage true and nextPage "2",
                    // page 2 replaces collectionVO and only its items are returned.
                    if (collectionVO.data.hasNextPage) {
                        protocol = new CollectionPct(collectionVO.data.nextPage);
                        // Unlike doOnLoadData, this reply is not checked through HUtils. A reply
                        // of another type throws and ends in the catch.
                        collectionVO = (CollectionVO) protocol.loadData();
                        setCollectionData(datas);
                    } else {
                        datas = null;
                    }
                    break;
                case 2:
                    if (storeRes.data.hasNextPage) {
                        protocol = new StoreProtecal(storeRes.data.nextPage);
                        storeRes = (CollStoreRes) protocol.loadData();
                        setCollStore(datas);
                    } else {
                        datas = null;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            datas = null;
        }
        return datas;
    }
}
