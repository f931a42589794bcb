/*
 * Bridge object exposed to WebView JavaScript, whose annotated methods let a page open native
 * screens, share, pay, read the user token, id and referral code, and close its activity. execute
 * is a single JSON entry point: it reads "action", dispatches to the same methods and returns an
 * H5ReturnData serialized to JSON, with getInfo filling the data for query actions. Payment and
 * title changes are handed to listeners the hosting screen registers through setOnPayListener and
 * setOnJsListener. When no listener is set, those requests are dropped.
 */
package cn.miritra.user.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.WebSingleActivity;
import cn.miritra.user.activity.good.CTDetailPlayer;
import cn.miritra.user.activity.login.LoginActivity;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.EventBean;
import cn.miritra.user.bean.html5.CommData;
import cn.miritra.user.bean.html5.H5Data;
import cn.miritra.user.bean.html5.H5ReturnData;
import cn.miritra.user.bean.html5.ParameterizedTypeImpl;
import cn.miritra.user.bean.html5.PayData;
import cn.miritra.user.bean.html5.ReturnData;
import cn.miritra.user.bean.html5.Share;
import cn.miritra.user.bean.html5.TitleData;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.biz.holder.main.HeadLisenter;
import cn.miritra.user.view.pop.InvoFrePop;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class AndroidJs {
    /**
     * The activity every navigation, popup and finish call runs against. It is set once in the
     * constructor.
     */
    public Activity mAct;

    public AndroidJs(Activity act) {
        this.mAct = act;
    }

    /**
     * 打开商品详情
     *
     * @param goodsId
     */
    @JavascriptInterface
    public void openGoodsDetails(String goodsId) {
        if (!isActOk()) {
            return;
        }
        // An empty id returns quietly without opening anything.
        if (StringUtils.isEmpty(goodsId))
            return;
        OPUtil.startGoodsDetail(mAct, goodsId);
    }

    @JavascriptInterface
    public void finishUI() {
        if (!isActOk()) {
            return;
        }
        mAct.finish();
    }

    @JavascriptInterface
    public void playH5Vedio(String videoUrl) {
        if (mAct != null && !StringUtils.isEmpty(videoUrl)) {
            Intent intent = new Intent(mAct, CTDetailPlayer.class);
            intent.putExtra("CTDetailPlayerUrl", videoUrl);
            mAct.startActivity(intent);
        }
    }

    /**
     * 获取邀请码
     *
     * @return
     */
    @JavascriptInterface
    public String getReferralCode() {
        // String concatenation turns the code into text, so a null reference would come back as
        // "null".
        return SPUtils.getUserInfo().referralCode + "";
    }

    @JavascriptInterface
    public void shareNew(String popTitle, String popDes) {
        if (!isActOk()) {
            return;
        }
        // A logged-out user is sent to the login screen instead of seeing the popup. The popup
        // needs a non-empty title.
        if (!StringUtils.isLogin()) {
            Intent intent = new Intent(mAct, LoginActivity.class);
            mAct.startActivity(intent);
            return;
        }
        if (!StringUtils.isEmpty(popTitle)) {
            InvoFrePop.show(mAct, popTitle, popDes);
        }
    }

    /**
     * 分享弹框
     *
     * @param popTitle
     * @param popDes
     * @param title
     * @param desc
     * @param imgUrl
     */
    @JavascriptInterface
    public void share(final String popTitle, String popDes, final String title, String desc, String imgUrl, final String actionUrl) {
        if (!isActOk()) {
            return;
        }
        if (!StringUtils.isLogin()) {
            OPUtil.openActivity(mAct, LoginActivity.class);
            return;
        }

        // The six-argument form always shows share mode 1. An empty actionUrl shows nothing.
        if (!StringUtils.isEmpty(actionUrl)) {
            InvoFrePop.show(1, mAct, popTitle, popDes, title, desc, imgUrl, actionUrl);
        }
    }

    /**
     * 按 type（1、2、3）指定的方式分享
     */

    @JavascriptInterface
    public void share(final String popTitle, String popDes, final String title, String desc, String imgUrl, final String actionUrl, String type) {
        if (!isActOk()) {
            return;
        }
        if (!StringUtils.isLogin()) {
            OPUtil.openActivity(mAct, LoginActivity.class);
            return;
        }

        if (!StringUtils.isEmpty(actionUrl)) {
            // Only types "1", "2" and "3" map to a popup mode. Any other value, for example "4" or
            // null, shows nothing.
            if ("1".equals(type)) {
                InvoFrePop.show(1, mAct, popTitle, popDes, title, desc, imgUrl, actionUrl);
            } else if ("2".equals(type)) {
                InvoFrePop.show(2, mAct, popTitle, popDes, title, desc, imgUrl, actionUrl);
            } else if ("3".equals(type)) {
                InvoFrePop.show(3, mAct, popTitle, popDes, title, desc, imgUrl, actionUrl);

            }
        }
    }

    /**
     * 打开网页
     */
    @JavascriptInterface
    public void openWebPage(String url) {
        // Unlike most bridge methods, this one does no mAct check and passes an empty title extra.
        mAct.startActivity(new Intent(mAct, WebActivity.class).putExtra("url", url).putExtra("title", ""));
    }

    /**
     * 获取用户token
     */
    @JavascriptInterface
    public String getUserToken() {
        LG.e("USERtOKEI==========");
        String token = SPUtils.getString(Keys.userToken, "");
        // Whatever StringUtils.isEmpty treats as empty is returned as "", so the page gets either
        // the token or the empty string.
        if (!StringUtils.isEmpty(token)) {
            return token;
        }
        return "";
    }

    /**
     * 支付接口
     *
     * @param paymentInfo
     */
    @JavascriptInterface
    public void pay(final String type, String paymentInfo) {
        if (!isActOk()) {
            return;
        }
        // Payment is not done here. It is forwarded unchanged to the host's listener, and without
        // one the call is ignored.
        if (onPayListener != null) {
            onPayListener.pay(type, paymentInfo);
        }
    }

    /**
     * 新开页面传url
     * 跳转 isFinish  1 关闭 2 刷新 其他 不关闭
     *
     * @param url
     */
    @JavascriptInterface
    public void skip(final String url, final String title, final String isFinish, final String json) {

        // JavaScript interface methods run on the WebView's bridge thread, so finishing and
        // starting activities is posted to the main thread.
        UIUtils.runInMainThread(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                LG.e("url======================" + url);
                bundle.putString("title", title);
                bundle.putString("json", json);
                // isFinish "1" finishes the current page before the new one opens. "2" posts
                // H5_FINISH_ALL for event subscribers. Any other value leaves the current page
                // open.
                if ("1".equals(isFinish)) {
                    mAct.finish();
                } else if ("2".equals(isFinish)) {
                    EventBus.getDefault().post(new EventBean(EventBean.H5_FINISH_ALL));
                }
                // Without an activity, no new page is launched.
                if (mAct == null) {
                    return;
                }

                Intent intent = new Intent(mAct, WebActivity.class);
                // URLs containing "giftPay", such as ".../giftPay?id=3", open in
                // WebSingleActivity. All others open in WebActivity.
                if (!StringUtils.isEmpty(url) && url.contains("giftPay")) {
                    intent = new Intent(mAct, WebSingleActivity.class);
                }
                intent.putExtras(bundle);
                mAct.startActivity(intent);
            }
        });
    }

    /**
     * 支付回调
     */
    public OnPayListener onPayListener;

    /**
     * Implemented by the host screen to perform payment. type and json arrive exactly as the page
     * sent them.
     */
    public interface OnPayListener {
        void pay(String type, String json);
    }

    public void setOnPayListener(OnPayListener listener) {
        onPayListener = listener;
    }

    private boolean isActOk() {
        if (mAct == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 按目标类型和目标id跳转
     */
    @JavascriptInterface
    public void openDetail(String targetType, String targetId) {
        if (!isActOk()) {
            return;
        }
        // Both naming variants of the id and type fields receive the same values before the items
        // go to HeadLisenter.
        IndexTopicItems items = new IndexTopicItems();
        items.targetId = targetId;
        items.target_global_id = targetId;
        items.targetType = targetType;
        items.target_type = targetType;
        // Navigation is triggered by calling the listener's onClick directly with a null view.
        new HeadLisenter(mAct, items).onClick(null);
    }

    /**
     * 打开App页面，json 为 IndexTopicItems 数据
     */
    @JavascriptInterface
    public void openAppPage(String json) {
        if (!StringUtils.isEmpty(json)) {
            // This path does no mAct check before building the listener.
            IndexTopicItems items = GsonUtils.json2Bean(json, IndexTopicItems.class);
            new HeadLisenter(mAct, items).onClick(null);
        }
    }

    /**
     * 安卓和js交互
     *
     * @param data
     * @return
     */
    @JavascriptInterface
    public String execute(String data) {
        LG.e(data + "");

        // Empty data, or any exception such as malformed JSON or a missing "action", returns "".
        // An unrecognised action still returns the serialized result. For example,
        // {"action":"getUserId",...} returns the result with data.userId filled.
        if (!StringUtils.isEmpty(data)) {
            try {
                String action = new JSONObject(data).getString("action");

                H5ReturnData result = new H5ReturnData(action);

                switch (action) {
                    case "getUserToken"://获取token
                    case "getUserId"://获取用户id
                    case "getAdminIMId"://获取im
                    case "getUserType"://获取用户类型
                    case "getReferralCode"://获取邀请码
                    case "getVersionCode"://获取版本号
                        getInfo(action, result);
                        break;
                    case "pay"://支付
                        // parseJson returns the H5Data wrapper's data field, so each action's
                        // arguments sit in that nested object rather than beside "action".
                        PayData payData = parseJson(PayData.class, data);
                        if (payData != null) {
                            AndroidJs.this.pay(payData.type, payData.paymentInfo);
                        }
                        break;
                    case "toMain"://跳转主页
                        Intent intentMain = new Intent(mAct, MainActivity.class);
                        mAct.startActivity(intentMain);
                        break;
                    case "share"://分享弹框
                        Share share = parseJson(Share.class, data);
                        if (share != null) {
                            // The popup is built on the main thread. A non-empty share.type
                            // selects the seven-argument overload; otherwise the six-argument one
                            // (mode 1) is used.
                            UIUtils.runInMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!StringUtils.isEmpty(share.type)) {
                                        AndroidJs.this.share(share.popTitle, share.popDes, share.title, share.des, share.imgUrl, share.actionUrl, share.type);
                                    } else {
                                        AndroidJs.this.share(share.popTitle, share.popDes, share.title, share.des, share.imgUrl, share.actionUrl);
                                    }
                                }
                            });

                        }
                        break;
                    case "openNative"://进行app业务跳转
                        IndexTopicItems items = parseJson(IndexTopicItems.class, data);
                        if (items != null) {
                            new HeadLisenter(mAct, items).onClick(null);
                        }
                        break;
                    case "playVideo": //播放视频

                        CommData commData = parseJson(CommData.class, data);
                        if (commData != null) {
                            AndroidJs.this.playH5Vedio(commData.videoUrl);
                        }
                        break;
                    case "finishPager"://关闭页面
                        // finishUI is called directly from the bridge thread here, not posted.
                        AndroidJs.this.finishUI();
                        break;
                    case "mdfTitle"://修改标题栏
                        TitleData titleData = parseJson(TitleData.class, data);
                        if (titleData != null) {
                            // The title change happens only when a host listener is registered,
                            // and the listener is called on the main thread.
                            if (onJsListener != null) {
                                UIUtils.runInMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onJsListener.mdfTitle(titleData);
                                    }
                                });
                            }
                        }
                        break;
                    case "openAddress"://选择地址
                        // openAddress is accepted but does nothing, so only the bare result is
                        // returned.
                        break;
                }
                // Even navigation actions return the serialized result, carrying just the action
                // given to the constructor.
                return new com.google.gson.Gson().toJson(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Wraps clazz in the generic type H5Data<clazz> with ParameterizedTypeImpl so Gson
     * deserializes the nested data into clazz, then returns only that data. The caller's T must
     * match clazz.
     */
    private <T> T parseJson(Class<?> clazz, String json) {
        ParameterizedTypeImpl parameterizedType = new ParameterizedTypeImpl(H5Data.class, new Type[]{clazz});
        H5Data<T> t = new com.google.gson.Gson().fromJson(json, parameterizedType);
        return t.data;
    }

    /**
     * Fills exactly one field of a fresh ReturnData, chosen by action. "getAdminIMId" reaches here
     * from execute but matches no case, so it returns an empty ReturnData.
     */
    private void getInfo(String action, H5ReturnData result) {
        ReturnData returnData = new ReturnData();
        switch (action) {
            case "getUserToken"://获取token
                returnData.userToken = getUserToken();
                break;
            case "getUserId"://获取用户id
                // Concatenating "" turns the stored user id into text for the page.
                returnData.userId = SPUtils.getUserInfo().userId + "";
                break;
            case "getUserType"://获取用户类型
                returnData.userType = getUserType();
                break;
            case "getReferralCode"://获取邀请码
                returnData.referralCode = getReferralCode();
                break;
            case "getVersionCode"://获取版本号
                // The version code is read through mAct and turned into a string.
                returnData.versionCode = PhoneUtils.getVersionCode(mAct) + "";
                break;
        }
        result.data = returnData;
    }

    public onJsListener onJsListener;

    /**
     * Implemented by the host to apply a page-requested title. execute always calls it on the main
     * thread.
     */
    public interface onJsListener {
        void mdfTitle(TitleData titleData);
    }

    public void setOnJsListener(onJsListener onJsListener) {
        this.onJsListener = onJsListener;
    }

    @JavascriptInterface
    public String getUserType() {
        // The user type is the constant "1" regardless of who is logged in.
        return "1";
    }
}
