package cn.miritra.user.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.miritra.user.AppTestBase;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.bean.LoginResponse;
import cn.miritra.user.biz.LoginBiz;
import cn.miritra.user.presenter.ILoginView;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TargetInfoUtils;

import static org.robolectric.Shadows.shadowOf;

/** Shopping tests: log in through the app's own login code and open screens as their targets do. */
public abstract class ShopTestBase extends AppTestBase {

    /** Logs in the seeded user with the app's LoginBiz, as the login screen does. */
    protected void login() {
        new LoginBiz(new ILoginView() {
            public void loginSucceed(LoginResponse r) { }
            public void onSussued() { }
            public void onBefore() { }
            public void onAfter() { }
            public void onFailed(String msg) { }
        }).loginByCode("13800000001", "123456");
        waitFor("login", () -> StringUtils.isLogin() && SPUtils.getUserInfo().user_token != null);
    }

    /** Opens what a home/push target of the given type and id opens (TargetInfoUtils). */
    protected <T extends Activity> T openTarget(Class<T> cls, String type, String id) {
        IndexTopicItems item = new IndexTopicItems();
        item.targetType = type;
        item.targetId = id;
        Intent intent = new Intent();
        TargetInfoUtils.getIntent(intent, item, RuntimeEnvironment.getApplication());
        return shown(Robolectric.buildActivity(cls, intent));
    }

    /** Creates an order of one goods attribute through the app's own create call (as the confirm screen does); returns its server row. */
    protected com.google.gson.JsonObject createOrder(String goodsId, String attrId, int quantity) {
        cn.miritra.user.bean.car.OrderConfirmQeq q = new cn.miritra.user.bean.car.OrderConfirmQeq();
        cn.miritra.user.bean.GoodItemReq item = new cn.miritra.user.bean.GoodItemReq();
        item.goodsId = goodsId;
        item.goodsAttributeId = attrId;
        item.quantity = quantity;
        q.goodsItems.add(item);
        q.userAddressId = "501";
        int before = server.state.rows("orders").size();
        new cn.miritra.user.modelJsonRequest.Ajson(null).orderCreate(q);
        waitFor("the order", () -> server.state.rows("orders").size() == before + 1);
        return server.state.rows("orders").get(before);
    }

    /** Taps a view as a user does, one tap per frame (ButterKnife drops a second click within one frame). */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The first shown TextView (or button) under a view that reads the text; fails when none does. */
    protected static android.widget.TextView withText(View root, String text) {
        for (android.widget.TextView v : views(root, android.widget.TextView.class)) if (text.equals(v.getText().toString())) return v;
        throw new AssertionError("no \"" + text + "\" in " + AppTestBase.texts(root));
    }

    /** Confirms the app's latest two-button dialog (dialog_two). */
    protected static void confirmDialog() {
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(cn.miritra.user.R.id.dialog_commit));
    }

    /** The shown views of a class under a view, in layout order. */
    protected static <V extends View> List<V> views(View v, Class<V> cls) {
        List<V> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (cls.isInstance(v)) out.add(cls.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i), cls));
        return out;
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
