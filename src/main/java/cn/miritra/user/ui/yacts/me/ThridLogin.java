/*
 * Lists the user's third-party accounts and lets each row start a WeChat authorization or send an
 * unbind request. The base activity calls doOnLoadData to fetch the accounts and turn the outcome
 * into a page state, while initSucceedView inflates the layout, binds views and creates the
 * adapter that refreshUi later fills. The toggle state on each row decides whether a tap binds or
 * unbinds, and a successful unbind updates both the list item and its row view. An EventBus
 * "refresh" string reruns loadData; it is registered for in setActTitle and unregistered in
 * onDestroy.
 */
package cn.miritra.user.ui.yacts.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.LoginData;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.bean.ThridAcountBindRequest;
import cn.miritra.user.bean.ThridAcountResponse;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.ThridAcountPro;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.SettingItemView;
import cn.miritra.user.view.loading.PagerState;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ThridLogin extends TilteActivity {

    @Bind(R.id.lv)
    public ListView lv;
    private IWXAPI api;

    /**
     * Maps the fetch result to a page state: a list of items is stored and pushed to the adapter
     * before SUCCEED is returned, and any exception, including a null items list or head, is
     * printed and gives ERROR.
     */
    @Override
    public PagerState doOnLoadData() {
        try {
            ThridAcountPro pro = new ThridAcountPro();
            ThridAcountResponse data = pro.loadData();
            // The empty test runs before the bcode test, so a failed response that also has no
            // items gives EMPTY without showing the server message.
            if (data == null || data.data == null || data.data.items.size() == 0) {
                return PagerState.EMPTY;
            } else if (data.head.bcode != 1) {
                TSUtil.show(data.head.bmessage);
                return PagerState.ERROR;
            }

            datas = data.data.items;

            refreshUi(datas);

        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }

        return PagerState.SUCCEED;
    }

    /**
     * Hands the adapter update to AppUtils.post as a Runnable instead of touching the adapter
     * here; if mAdapter has not been created when it runs, the update is skipped.
     */
    private void refreshUi(final List<ThridAcountResponse.ThridAcount> datas) {
        AppUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    // Clearing before addAll replaces the rows, so a reload after a "refresh"
                    // event does not duplicate accounts.
                    mAdapter.clear();
                    mAdapter.addAll(datas);
                }
            }
        });
    }


    private Context mContext;
    List<ThridAcountResponse.ThridAcount> datas;
    QuickAdapter<ThridAcountResponse.ThridAcount> mAdapter;
    private String orderToken;

    /**
     * ButterKnife.bind must run before handleView, because handleView calls lv.setAdapter and lv
     * is only set by the binder.
     */
    @Override
    protected View initSucceedView() {
        mContext = this;
        View rootView = AppUtils.inflate(R.layout.activity_thrid_login);
        ButterKnife.bind(this, rootView);
        handleView();

        return rootView;
    }

    @Override
    protected String setActTitle() {
        // Registration sits in the title callback and is paired with the unregister in onDestroy;
        // onEventMainThread below receives the String events.
        EventBus.getDefault().register(this);

        return "第三方绑定";
    }

    private void handleView() {

        // The API must be created and registered here, because handleBind calls api.sendReq on
        // the first row click.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        // The adapter starts from the datas field, and refreshUi later replaces its contents with
        // clear and addAll.
        mAdapter = new QuickAdapter<ThridAcountResponse.ThridAcount>(this, R.layout.item_thrid_acount, datas) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ThridAcountResponse.ThridAcount item) {
                final SettingItemView siv = helper.getView(R.id.view_siv);
                siv.setLeftImage(item.accountIcon);
                siv.setLeftText(item.accountName);
                // Only isBound equal to 1 renders as bound with a green label; any other value,
                // including the 0 set after an unbind, renders the toggle off with a grey label.
                if (item.isBound == 1) {
                    siv.setToggleOn(true);
                    siv.setRightText("已绑定");
                    siv.setRightTextColor(R.color.green);
                } else {
                    siv.setToggleOn(false);
                    siv.setRightText("未绑定");
                    siv.setRightTextColor(R.color.ccc);
                }

                siv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Toggle off means unbound, so the tap starts authorization. Toggle on
                        // means bound: the toggle is switched off in the unbind request's
                        // callback once the server confirms it.
                        if (!siv.isToggleOn()) {// 当前是未绑定的状态
                            handleBind(item, siv);
                        } else {
                            handleUnBind(item, siv);
                        }
                    }
                });

            }
        };
        lv.setAdapter(mAdapter);
    }

    /**
     * Posts the account type id to the unbind endpoint; on a bcode other than 1 it shows the
     * server message and leaves the row unchanged.
     */
    private void handleUnBind(final ThridAcountResponse.ThridAcount item, final SettingItemView siv) {
        // 解除绑定
        String bindUrl = "https://api.example/capi/user/third/account/unbund.json";
        ThridAcountBindRequest request = new ThridAcountBindRequest();
        request.accountTypeId = item.accountTypeId;
        OkUtils.post(bindUrl, JsonUtils.unbindThrid(request), new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(final BaseResponse response) {
                if (response.head.bcode != 1) {
                    TSUtil.show(response.head.bmessage);
                } else {
                    // Type 1 resets the "isQQFirst" preference and type 2 resets "isWXFirst" to
                    // true; other types touch no preference but still update the row.
                    if (item.accountTypeId == 1) {
                        //取消QQ绑定
                        SPUtils.putBoolean("isQQFirst", true);
                    } else if (item.accountTypeId == 2) {
                        //取消微信绑定
                        SPUtils.putBoolean("isWXFirst", true);
                    }
                    // Setting isBound on the item as well as on the view keeps the row unbound
                    // when the list recycles it and convert runs again.
                    item.isBound = 0;
                    siv.setToggleOn(false);
                    siv.setRightText("未绑定");
                    siv.setRightTextColor(R.color.ccc);
                }
            }

        });
    }

    /**
     * Acts only when accountTypeId is not 1: it stores the "thridwx" preference marker, then sends
     * a WeChat SendAuth request with the snsapi_userinfo scope through api. A tap on a type 1 row
     * does nothing here.
     */
    private void handleBind(ThridAcountResponse.ThridAcount item, SettingItemView siv) {
        if (item.accountTypeId != 1) {// 微信授权
            SPUtils.putString("thridwx", "disanfan");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    /**
     * Builds login data from the saved login name and password, sets account type 1 and attaches
     * the stored QQ access token and open id, each defaulting to an empty string, then hands it to
     * QQLogin.
     */
    private void netToBind() {
        // 调用登录的接口
        LoginData data = new LoginData(SPUtils.getString("loginName", ""), SPUtils.getString("loginPwd", ""));
        data.accountTypeId = 1;
        data.accessToken = SPUtils.getString("qqAccess_token", "");
        data.openId = SPUtils.getString("qqOpenId", "");
        QQLogin(data);
    }

    /**
     * Posts the login JSON; bcode 1 with a user info object reloads the page through loadData, any
     * other bcode shows the server message, and exceptions while reading the response are printed.
     */
    private void QQLogin(LoginData data) {

        String json = JsonUtils.getLogin(data).toString();
        String url = "https://api.example/capi/user/login.json";
        OkUtils.post(url, json, new BeanCallback<LoginResponse>() {

            @Override
            public void onResponse(LoginResponse response) {
                try {
                    if (response.head.bcode == 1) {
                        if (response.data != null && response.data.userInfo != null) {
                            loadData();
                        }

                    } else {
                        TSUtil.show(response.head.bmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called with String events on the main thread; only "refresh" reloads the list, and every
     * other string is ignored.
     */
    public void onEventMainThread(String event) {
        if ("refresh".equals(event)) {
            loadData();
        }
    }
}
