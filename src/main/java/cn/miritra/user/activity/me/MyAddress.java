/*
 * Shows the user's saved addresses in a pull-to-refresh list where each can be made default,
 * edited, deleted or picked. doOnLoadData fetches the list through AddressListPro into datas,
 * initSucceedView binds the views and builds the adapter over it, and updateUi copies datas into
 * the adapter from a posted Runnable. Intent extras set the mode: with ConfirmOrder, a tapped row
 * is posted on EventBus and the row matching addressId is highlighted, and with chose, a tapped
 * row is returned through setResult. Default and delete changes are posted to the server with
 * OkUtils.
 */
package cn.miritra.user.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.AddressListResponse;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.EditAddressRequest;
import cn.miritra.user.bean.UserAddressBean;
import cn.miritra.user.protocol.AddressListPro;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.ThreadManager;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.allpullable.PullToRefreshLayout;
import cn.miritra.user.view.allpullable.PullableListView;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 管理收货地址
 */
public class MyAddress extends TitleActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    /**
     * Filled by ButterKnife.bind in initSucceedView. updateUi and refreshData null-check mRefresh
     * because they may run before that bind or after the views are cleared.
     */
    @Bind(R.id.id_pr)
    public PullableListView lv;

    @Bind(R.id.id_refresh)
    public PullToRefreshLayout mRefresh;

    public QuickAdapter<UserAddressBean> mAdapter;

    /**
     * Each doOnLoadData run starts it as a new list, and refreshData swaps in another. updateUi
     * pushes whichever list is current into the adapter with clear and addAll.
     */
    public List<UserAddressBean> datas;
    public AddressListPro listPro;
    /**
     * A non-empty value makes a row tap return that address to the caller. It is read in
     * setActTitle.
     */
    public String chose;
    public String confirmOrder;
    public String addressId;

    /**
     * Called from setActTitle, so confirmOrder and addressId are set only after that method runs.
     */
    private void init() {
        confirmOrder = getIntent().getStringExtra("ConfirmOrder");
        addressId = getIntent().getStringExtra("addressId");
    }

    @Override
    public PagerState doOnLoadData() {
        // Created before the try so handleView gets a non-null list even when the load returns
        // EMPTY or ERROR.
        datas = new ArrayList<UserAddressBean>();
        try {
            listPro = new AddressListPro();
            AddressListResponse result = listPro.loadData();
            // A bcode of 1 means success everywhere in this class. A null result or any other code
            // gives the EMPTY state, and an exception gives ERROR.
            if (result == null || result.head.bcode != 1) {
                return PagerState.EMPTY;
            }
            datas.clear();
            datas.addAll(result.data.items);
            updateUi();
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    /**
     * Both indicators are finished with SUCCEED however the load went, so a pull gesture never
     * stays spinning.
     */
    private void updateUi() {
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.clear();
                    mAdapter.addAll(datas);
                }
                if (mRefresh != null) {
                    mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        });
    }

    @Override
    public View initSucceedView() {
        View inflate = mInflater.inflate(R.layout.activity_my_address, null);
        // Must run before initRefresh and handleView, which dereference mRefresh and lv.
        ButterKnife.bind(this, inflate);
        initRefresh();
        handleView();
        return inflate;
    }

    private void handleView() {
        mAdapter = new QuickAdapter<UserAddressBean>(MyAddress.this, R.layout.item_my_address, datas) {
            @Override
            public void convert(BaseAdapterHelper helper, final UserAddressBean item) {
                helper.setText(R.id.tv_name, item.userName);
                helper.setText(R.id.tv_phone, item.userPhone);
                helper.setText(R.id.tv_address, item.fullPath);

                // The normal icon is set first so a row view reused for another item does not keep
                // a selected icon.
                helper.setImageResource(R.id.iv_choose, R.mipmap.addr_normal);
                if (item.isDefault == 1) {
                    helper.setImageResource(R.id.iv_choose, R.mipmap.addr_selected);
                }
                // 设置默认地址
                helper.setOnClickListener(R.id.ll_default, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the current default does nothing. Otherwise every item is
                        // cleared and this one is set, so the list shows one default before the
                        // server replies. A failed reply only shows its message and does not
                        // restore the old flags.
                        if (item.isDefault == 1) {
                            return;
                        }
                        for (UserAddressBean itemSample : datas) {
                            itemSample.isDefault = 0;
                        }
                        item.isDefault = 1;
                        setDefaultNet(item);
                        notifyDataSetChanged();
                    }

                });
                // In ConfirmOrder mode the delete action is hidden, so addresses can only be
                // deleted from the plain management screen.
                if ("ConfirmOrder".equals(confirmOrder)) {
                    helper.getView(R.id.tv_delete).setVisibility(View.GONE);
                } else {
                    helper.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new NormalDialg(MyAddress.this, "您确定删除这条地址吗？", "删除", "取消") {
                                @Override
                                public void afterOkClick() {
                                    deleteAddress(item);
                                }

                            }.show();
                        }

                    });
                }
                helper.setOnClickListener(R.id.tv_change, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole bean goes to AddressAdd under "item". putExtra with an object
                        // needs it to be Serializable or Parcelable.
                        startActivity(new Intent(MyAddress.this, AddressAdd.class).putExtra("item", item));
                    }
                });
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The two checks are independent. In ConfirmOrder mode with chose also
                        // set, the event is posted and the result is set as well.
                        if ("ConfirmOrder".equals(confirmOrder)) {
                            LG.print("返回");
                            EventBus.getDefault().post(item);
                            finish();
                        }

                        LG.print("StringUtils.isEmpty(chose)===" + StringUtils.isEmpty(chose));

                        if (!StringUtils.isEmpty(chose)) {
                            // Result code 99 carries both the id and the full bean on the incoming
                            // intent.
                            MyAddress.this.setResult(99, getIntent().putExtra("addressId", item.addressId).putExtra("addressDetail", item));
                            finish();
                        }

                    }


                });
                // Both divider lines are hidden by default. They are shown only on the row whose
                // addressId equals the extra in ConfirmOrder mode, and that row posts itself on
                // EventBus each time it is bound.
                helper.setVisible(R.id.iv_line1, false);
                helper.setVisible(R.id.iv_line2, false);
                if (item.addressId.equals(addressId) && "ConfirmOrder".equals(confirmOrder)) {
                    EventBus.getDefault().post(item);
                    helper.setVisible(R.id.iv_line1, true);
                    helper.setVisible(R.id.iv_line2, true);
                }

            }


        };
        lv.setAdapter(mAdapter);
        // Load-more is off, and onLoadMore only closes its indicator.
        lv.setIsLoadMore(Boolean.FALSE);
    }

    /**
     * Sends only the addressId as JSON. The progress dialog is shown in onBefore and dismissed in
     * onAfter, and success or failure is reported by toast.
     */
    private void setDefaultNet(final UserAddressBean item) {
        String url = Keys.BASE_URL + "/capi/user/address/setDefault.json";
        EditAddressRequest request = new EditAddressRequest();
        request.addressId = item.addressId;
        String json = JsonUtils.editAddress(request);
        OkUtils.post(url, json, new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode == 1) {
                    TSUtil.show("设置成功");
                } else {
                    TSUtil.show(response.head.bmessage);
                }
            }

            @Override
            public void onBefore(Request request) {
                dialog.setText("正在修改...");
                dialog.show();
            }

            @Override
            public void onAfter() {
                dialog.dismiss();
            }
        });

    }

    /**
     * Runs only after the confirmation dialog's OK. On success the row leaves the adapter without
     * a reload. Any other bcode just shows the server message.
     */
    private void deleteAddress(final UserAddressBean item) {
        String url = Keys.BASE_URL + "/capi/user/address/delete.json";
        EditAddressRequest request = new EditAddressRequest();
        request.addressId = item.addressId;
        String json = JsonUtils.editAddress(request);
        OkUtils.post(url, json, new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse response) {
                if (response.head.bcode == 1) {
                    mAdapter.remove(item);
                    // For example, deleting the only address leaves a count of 0, so loadData
                    // fetches the list again.
                    if (mAdapter.getCount() == 0) {
                        loadData();
                    }
                } else {
                    TSUtil.show(response.head.bmessage);
                }
            }
        });

    }

    /**
     * Besides returning the title, this reads all three mode extras, so the row handlers depend on
     * it running first.
     */
    @Override
    public String setActTitle() {
        init();
        chose = getIntent().getStringExtra("chose");
        return "管理收货地址";
    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tab_title_right:
                startActivityForResult(new Intent(this, AddressAdd.class), 1);
                break;

        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only the string "address" has an effect. It reloads the list and then posts an empty
     * UserAddressBean, and other strings are ignored.
     */
    public void onEventMainThread(String evet) {
        LG.e("event   address");
        if ("address".equals(evet)) {
            loadData();
            EventBus.getDefault().post(new UserAddressBean());
        }

    }

    /**
     * Reuses listPro from doOnLoadData, so it needs a load to have run first. An exception stops
     * only the refresh indicator; otherwise updateUi stops both indicators.
     */
    private void refreshData() {
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AddressListResponse result = listPro.loadData();
                    // If bcode is not 1, datas keeps the old list, and updateUi still re-renders
                    // it and stops both indicators.
                    if (result.head.bcode == 1) {
                        datas = new ArrayList<UserAddressBean>(result.data.items);
                    } else {
                        TSUtil.show(result.head.bmessage);
                    }
                    updateUi();
                } catch (Exception e) {
                    e.printStackTrace();
                    TSUtil.show();
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mRefresh != null) {
                                mRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The empty view's button opens AddressAdd with request code 1, the same as add and the
     * title-right click.
     */
    @Override
    public View getMyEmptyView() {
        View inflate = UIUtils.inflate(R.layout.address_empty);
        View btn_add = inflate.findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(UIUtils.getContext(), AddressAdd.class), 1);
            }

        });
        return inflate;
    }

    /**
     * Wired through MyAddress$$ViewBinder, which wraps it in a debouncing listener.
     */
    @OnClick(R.id.btn_add)
    public void add(View v) {
        startActivityForResult(new Intent(mContext, AddressAdd.class), 1);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (mRefresh != null) {
            mRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
    }
}
