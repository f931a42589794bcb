/*
 * Screen listing the user's third-party accounts, each with a bind/unbind toggle. doOnLoadData
 * fetches the list through ThridAcountPro and hands it to the adapter. A row click either starts
 * WeChat authorization or posts an unbind request and flips the row when the server accepts. The
 * activity is registered on EventBus from onCreate to onDestroy, and a "refresh" String event
 * reloads the list through loadData. netToBind and QQLogin log in again with the stored
 * credentials and QQ token, then reload the list on success.
 */
package cn.miritra.user.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.bean.ThridAcountBindRequest;
import cn.miritra.user.bean.ThridAcountResponse;
import cn.miritra.user.protocol.ThridAcountPro;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.SettingItemView;
import cn.miritra.user.view.loading.PagerState;

import com.aldelia.ft.login.bean.LoginData;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ThridLogin extends TitleActivity {

    @Bind(R.id.lv)
    public ListView lv;
    /**
     * Null until a load succeeds. handleView hands it to the adapter's constructor, and refreshUi
     * copies it into an existing adapter.
     */
    public List<ThridAcountResponse.ThridAcount> datas;
    public Context mContext;
    public QuickAdapter<ThridAcountResponse.ThridAcount> mAdapter;
    public String orderToken;
    public IWXAPI api;

    @Override
    public PagerState doOnLoadData() {
        PagerState pagerState;
        try {
            ThridAcountResponse response = new ThridAcountPro().loadData();
            // A null response, null data or an empty item list all give EMPTY before the header is
            // read, so an empty list shows the empty state even when bcode is 1. A null items list
            // throws here instead and ends as ERROR in the catch.
            if (response == null || response.data == null || response.data.items.size() == 0) {
                return PagerState.EMPTY;
            }
            // With items present, bcode 1 means success. Any other code shows the server message
            // and gives ERROR.
            if (response.head.bcode == 1) {
                pagerState = PagerState.SUCCEED;
                datas = response.data.items;
                refreshUi(datas);
            } else {
                pagerState = PagerState.ERROR;
                TSUtil.show(response.head.bmessage);
            }

        } catch (Exception e) {
            // Any exception, including a failed request or a missing head, gives ERROR.
            e.printStackTrace();
            pagerState = PagerState.ERROR;
        }
        return pagerState;
    }


    /**
     * The adapter contents are replaced inside a task given to UIUtils.post. If the adapter does
     * not exist yet, the task skips it, and the list reaches the screen only through the datas
     * that handleView passes to the adapter's constructor.
     */
    private void refreshUi(final List<ThridAcountResponse.ThridAcount> datas) {
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.clear();
                    mAdapter.addAll(datas);
                }
            }
        });
    }

    @Override
    public View initSucceedView() {
        mContext = this;

        View view = UIUtils.inflate(R.layout.activity_thrid_login);
        ButterKnife.bind(this, view);

        handleView();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    private void handleView() {
        //微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

        mAdapter = new QuickAdapter<ThridAcountResponse.ThridAcount>(this, R.layout.item_thrid_acount, datas) {
            @Override
            public void convert(BaseAdapterHelper helper, final ThridAcountResponse.ThridAcount item) {
                final SettingItemView siv = helper.getView(R.id.view_siv);
                siv.setLeftImage(item.accountIcon);
                siv.setLeftText(item.accountName);
                // isBound 1 shows the toggle on with green "已绑定". Any other value shows it off
                // with grey "未绑定".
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
                        // A toggle that is off starts authorization. A toggle that is on sends
                        // the unbind request, and is switched off once the server confirms it.
                        if (!siv.isToggleOn()) {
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

    private void handleUnBind(final ThridAcountResponse.ThridAcount item, final SettingItemView siv) {
        String url = Keys.BASE_URL + "/capi/user/third/account/unbund.json";
        ThridAcountBindRequest thridBindRequest = new ThridAcountBindRequest();
        thridBindRequest.accountTypeId = item.accountTypeId;
        OkUtils.post(url, JsonUtils.unbindThrid(thridBindRequest), new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                RHead head = baseResponse.head;
                if (head.bcode == 1) {
                    // Type 1 resets the isQQFirst flag and type 2 resets isWXFirst. Other types
                    // change no flag.
                    switch (item.accountTypeId) {
                        case 1:
                            SPUtils.putBoolean(Keys.isQQFirst, true);
                            break;
                        case 2:
                            SPUtils.putBoolean(Keys.isWXFirst, true);
                            break;
                    }
                    // The item is updated as well as the view, so the row still shows unbound when
                    // the list redraws it through convert.
                    item.isBound = 0;
                    siv.setToggleOn(false);
                    siv.setRightText("未绑定");
                    siv.setRightTextColor(R.color.ccc);
                } else {
                    TSUtil.show(head.bmessage);
                }

            }
        });
    }

    private void handleBind(ThridAcountResponse.ThridAcount item, SettingItemView siv) {
        // Any type other than 1 is sent to WeChat authorization. Type 1 does nothing here.
        if (item.accountTypeId != 1) {
            SPUtils.putString(Keys.thridwx, "disanfan");
            //微信授权登陆
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo requests the user-info scope. WeChat returns the state string
            // unchanged in its response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    /**
     * 绑定说去进行登陆
     */
    private void netToBind() {
        // Builds a login request from the stored login name and password, together with the stored
        // QQ access token and openId.
        String phone = SPUtils.getString(Keys.loginName, "");
        String pwd = SPUtils.getString(Keys.loginPwd, "");
        LoginData loginData = new LoginData(phone, pwd);
        //写死的通过QQ获取
        loginData.accountTypeId = 1;
        loginData.accessToken = SPUtils.getString(Keys.qqAccess_token, "");
        loginData.openId = SPUtils.getString(Keys.qqOpenId, "");
        QQLogin(loginData);
    }

    /**
     * 去登陆
     */
    private void QQLogin(LoginData loginData) {
        // Reloads the list only when bcode is 1 and both data and userInfo are present. A failing
        // code shows the server message, and a null head throws inside the try and is only
        // printed.
        final String js = JsonUtils.getLogin(loginData).toString();
        OkUtils.post(Keys.BASE_URL + "/capi/user/login.json", js, new BeanCallback<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse login) {
                try {
                    if (login.head.bcode == 1) {
                        if (login.data != null) {
                            if (login.data.userInfo != null) {
                                loadData();
                            }
                        }
                    } else {
                        TSUtil.show(login.head.bmessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the register in onCreate, so the finished activity stops
        // receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus calls onEventMainThread on the main thread for every posted String while
     * this activity is registered. Only "refresh" reloads the list; other strings such as "change"
     * are ignored.
     */
    public void onEventMainThread(String string) {
        if ("refresh".equals(string)) {
            loadData();
        }
    }


    @Override
    public String setActTitle() {
        return "第三方绑定";
    }
}
