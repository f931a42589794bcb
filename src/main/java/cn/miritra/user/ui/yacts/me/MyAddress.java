/*
 * Manages the user's shipping addresses. doOnLoadData fetches the list through AddressListPro into
 * datas, and updateUi copies datas into the QuickAdapter that handleView builds. Each row can be
 * made the default, deleted or edited, and tapping a row picks it. Two intent extras change how
 * the screen behaves. With ConfirmOrder, the delete link is hidden, the picked address is posted
 * on EventBus and the screen closes. With a non-empty chose, the picked address is returned with
 * result code 99. The activity is registered on EventBus from setActTitle until onDestroy, and an
 * "address" string event reloads the list.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.AddressListResponse;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.EditAddressRequest;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.holder.RsViewHolder;
import cn.miritra.user.manager.ThreadManager;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.AddressListPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MyAddress extends TilteActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.lv)
    public ListView lv;
    @Bind(R.id.id_refresh)
    public BGARefreshLayout mRefresh;
    private AddressListPro listPro;

    private BGAMeiTuanRefreshViewHolder mHolder;
    private QuickAdapter<UserAddressBean> mAdapter;
    /**
     * Only the exact string "ConfirmOrder" switches the screen into order-confirmation picking.
     */
    private String confirmOrder;
    /**
     * Any non-empty value makes a row tap return the address as an activity result.
     */
    private String chose;
    /**
     * The address already chosen on the order screen; its row gets the two marker lines.
     */
    private String addressId;
    /**
     * Reassigned by doOnLoadData and refreshData. updateUi and the default-address click always
     * read whichever list is current.
     */
    private List<UserAddressBean> datas;

    private void init() {
        confirmOrder = getIntent().getStringExtra("ConfirmOrder");
        // 确认订单过来的
        addressId = getIntent().getStringExtra("addressId");
    }

    @Override
    public PagerState doOnLoadData() {
        PagerState mPagerState;
        // A fresh list is made on each load, so rows from an earlier load are never kept.
        datas = new ArrayList<UserAddressBean>();
        try {
            listPro = new AddressListPro();
            AddressListResponse response = listPro.loadData();
            // Only head code 1 counts as success. A null response or any other code gives the
            // empty state, and an exception gives the error state.
            if (response != null && response.head.bcode == 1) {
                datas.clear();
                datas.addAll(response.data.items);
                updateUi();
                mPagerState = PagerState.SUCCEED;
            } else {
                mPagerState = PagerState.EMPTY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPagerState = PagerState.ERROR;
        }
        return mPagerState;
    }

    private void updateUi() {
        // Clearing the adapter and then adding all of datas makes it mirror datas exactly. The
        // null checks skip the adapter or the refresh layout while either has not been created
        // yet.
        AppUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.clear();
                    mAdapter.addAll(datas);
                }
                if (mRefresh != null) {
                    // Both indicators are ended, so this one method closes either a pull refresh
                    // or a load-more.
                    mRefresh.endRefreshing();
                    mRefresh.endLoadingMore();
                }
            }
        });


    }

    @Override
    protected View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_my_address, null);
        ButterKnife.bind(this, view);
        initRefresh();
        handleView();
        return view;
    }

    private void handleView() {
        mAdapter = new QuickAdapter<UserAddressBean>(this, R.layout.item_my_address, datas) {
            @Override
            protected void convert(BaseAdapterHelper helper, final UserAddressBean item) {
                helper.setText(R.id.tv_name, item.userName);
                helper.setText(R.id.tv_phone, item.userPhone);
                helper.setText(R.id.tv_address, item.address);

                // The normal icon is set first because list rows are reused; without this, a
                // recycled row could keep another address's selected icon.
                helper.setImageResource(R.id.iv_choose, R.mipmap.addr_normal);

                if (item.isDefault == 1) {
                    helper.setImageResource(R.id.iv_choose, R.mipmap.addr_selected);
                }

                // set default
                helper.setOnClickListener(R.id.ll_default, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the current default does nothing. Otherwise every address is
                        // cleared, this one is set to 1 and the list is redrawn at once, before
                        // the server has answered setDefaultNet.
                        if (item.isDefault != 1) {
                            for (UserAddressBean b : datas) {
                                b.isDefault = 0;
                            }
                            item.isDefault = 1;
                            setDefaultNet(item);
                            notifyDataSetChanged();
                        }
                    }
                });

                // In ConfirmOrder mode the delete link is hidden and gets no listener.
                if ("ConfirmOrder".equals(confirmOrder)) {
                    helper.getView(R.id.tv_delete).setVisibility(View.GONE);
                } else {
                    helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NormalDialg dialg = new NormalDialg(MyAddress.this) {

                                @Override
                                public void afterOkClick() {
                                    deleteAddress(item);
                                }

                                @Override
                                protected String setDialogTitle() {
                                    return "您确定删除这条地址吗？";
                                }

                                @Override
                                protected String setOkText() {
                                    return "删除";
                                }

                                @Override
                                protected String setCancleText() {
                                    return "取消";
                                }
                            };
                            dialg.show();
                        }
                    });
                }


                // change
                helper.setOnClickListener(R.id.tv_change, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens AddressAdd with this address passed as the item extra, so it can
                        // be edited.
                        startActivity(new Intent(MyAddress.this, AddressAdd.class).putExtra("item", item));
                    }
                });

                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both checks run in turn. If ConfirmOrder and chose are both set, the
                        // address is posted and also returned as a result before the screen
                        // finishes.
                        if ("ConfirmOrder".equals(confirmOrder)) {

                            EventBus.getDefault().post(item);
                            finish();
                        }
                        if (!StringUtils.isEmpty(chose)) {
                            setResult(99, getIntent().putExtra("addressId", item.addressId)
                                    .putExtra("addressDetail", item));
                            finish();
                        }
                    }
                });

                // mark the address passed in from the order confirmation
                helper.setVisible(R.id.iv_line1, false);
                helper.setVisible(R.id.iv_line2, false);
                // The marker lines are hidden first for the same reuse reason as the icon. In
                // ConfirmOrder mode, the row matching addressId shows them, and its item is posted
                // on EventBus each time that row is bound.
                if (item.addressId.equals(addressId) && "ConfirmOrder".equals(confirmOrder)) {

                    EventBus.getDefault().post(item);

                    helper.setVisible(R.id.iv_line1, true);
                    helper.setVisible(R.id.iv_line2, true);
                }

            }
        };
        lv.setAdapter(mAdapter);
    }


    // set Default address
    private void setDefaultNet(UserAddressBean item) {
        // Sends only the address id. The inherited dialog is shown while the request is in flight
        // and dismissed in onAfter, and any head code other than 1 shows the server's message.
        String url = "https://api.shop.example/capi/user/address/setDefault.json";
        EditAddressRequest request = new EditAddressRequest();
        request.addressId = item.addressId;
        OkUtils.post(url, JsonUtils.editAddress(request), new BeanCallback<BaseResponse>() {
            @Override
            public void onBefore(Request request) {
                dialog.setText("正在修改...");
                dialog.show();
            }

            @Override
            public void onAfter() {
                dialog.dismiss();
            }

            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode == 1) {
                    TSUtil.show("设置成功");
                } else {
                    TSUtil.show(response.head.bmessage);
                }
            }
        });
    }


    // delete address
    private void deleteAddress(final UserAddressBean item) {
        String url = "https://api.shop.example/capi/user/address/delete.json";
        EditAddressRequest request = new EditAddressRequest();
        request.addressId = item.addressId;
        OkUtils.post(url, JsonUtils.editAddress(request), new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode == 1) {
                    // On success the row is removed locally. When no rows are left, loadData runs
                    // again so the page state follows the server list, which is now empty.
                    mAdapter.remove(item);
                    if (mAdapter.getCount() == 0) {
                        // 显示空布局
                        loadData();
                    }
                } else {
                    TSUtil.show(response.head.bmessage);
                }
            }
        });
    }

    @Override
    protected String setActTitle() {
        EventBus.getDefault().register(this);
        init();
        chose = getIntent().getStringExtra("chose");
        return "管理收货地址";
    }

    private void initRefresh() {
        mHolder = new RsViewHolder(AppUtils.getContext(), false);
        mRefresh.setRefreshViewHolder(mHolder);
        mRefresh.setDelegate(this);
    }

    @OnClick({R.id.btn_add})
    public void add(View v) {
        // Every path that opens AddressAdd to add an address uses request code 1.
        startActivityForResult(new Intent(mContext, AddressAdd.class), 1);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's right button is handled; any other id falls through.
        switch (v.getId()) {
            case R.id.id_tab_title_right:
                startActivityForResult(new Intent(this, AddressAdd.class), 1);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                // Pull-down does not reload. It waits two seconds on a pool thread and then ends
                // the refresh through the app handler.
                SystemClock.sleep(2000);
                AppUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.endRefreshing();
                    }
                });
            }
        });

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more reloads the whole list through refreshData rather than a further page.
        // Returning true keeps the loading state until updateUi ends it.
        refreshData();
        return true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Under greenrobot EventBus, this method name has events delivered on the main thread. Every
     * string event is logged, but only "address" reloads the list.
     */
    public void onEventMainThread(String event) {
        LG.e("event   address");
        if ("address".equals(event)) {
            loadData();
        }
    }

    private void refreshData() {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // listPro is created in doOnLoadData, so this relies on a load having run
                    // first.
                    AddressListResponse data = (AddressListResponse) listPro.loadData();
                    if (data.head.bcode == 1) {
                        // On success, datas is swapped for a copy of the new items; on failure it
                        // keeps its old rows.
                        datas = new ArrayList<UserAddressBean>(data.data.items);
                    } else {
                        TSUtil.show(data.head.bmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TSUtil.show();
                }
                // Runs after success and failure alike, so the adapter is refilled from datas and
                // both indicators end either way.
                updateUi();
            }
        });
    }

    @Override
    protected View getMyEmptyView() {
        View eView = AppUtils.inflate(R.layout.address_empty);
        // The empty layout has its own add button, wired here because ButterKnife bound only the
        // main layout's button.
        eView.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AppUtils.getContext(), AddressAdd.class), 1);
            }
        });
        return eView;
    }
}
