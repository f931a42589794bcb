/*
 * Lets the signed-in user change their nickname. initSucceedView inflates and binds the layout,
 * loads the cached user record and prefills the field with its nickname. saveItem checks the
 * entered name locally and, if it passes, posts it to the server. On success the callback writes
 * the name into the cached record, saves it, broadcasts an event and closes the page with a result
 * code. The fields users and name are set before the request and read inside its callback.
 */
package cn.miritra.user.ui.yacts.me;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.NickNameRequest;
import cn.miritra.user.cons.Users;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

/**
 * 修改昵称
 */
public class ChangeUserName extends TilteActivity {
    @Bind(R.id.et_name)
    public ClearEditText et;
    /**
     * Loaded in initSucceedView and then changed and saved back by the save callback, so
     * initSucceedView must run before any save.
     */
    Users users;
    /**
     * Holds the trimmed name from the latest save attempt. The callback reads this field rather
     * than a local copy.
     */
    String name;

    @Override
    public PagerState doOnLoadData() {
        // No data has to be fetched before the page is shown, so loading always reports success.
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View rootView = AppUtils.inflate(R.layout.activity_change_user_name);
        ButterKnife.bind(this, rootView);
        users = SPUtils.getUserInfo();
        et.setText(users.nickName + "");
        // Moves the cursor to the end of the prefilled nickname.
        et.setSelection(et.getText().length());
        return rootView;
    }

    @Override
    protected String setActTitle() {
        return "我的昵称";
    }

    @OnClick(R.id.btn_save)
    public void saveItem(View v) {
        KeyBoardUtils.closeKeybord(this);

        name = et.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            TSUtil.show("请填写昵称");
            et.requestFocus();
        } else {
            int isLeg = StringUtils.checkNickName(name);
            LG.print("长度：=-========" + isLeg);
            // The bounds are inclusive: a value of 3 from checkNickName is rejected, 4 and 16 are
            // accepted, and 17 is rejected. The checks run in order (empty, too short, too long,
            // emoji). Each failure shows a toast and refocuses the field without sending anything.
            if (isLeg < 4) {
                TSUtil.show("昵称不能少于4个字符");
                et.requestFocus();
            } else {
                if (isLeg > 16) {
                    TSUtil.show("昵称不能超过16个字符");
                    et.requestFocus();
                } else {
                    if (StringUtils.checkEnjoy(name)) {
                        TSUtil.show("昵称不能包含表情");
                        et.requestFocus();
                    } else {

                        String url = "http://api.service.example/capi/user/update/nickname.json";
                        NickNameRequest request = new NickNameRequest();
                        request.nickName = name;
                        // JsonUtils builds the request body from a NickNameRequest that carries
                        // only the new name.
                        OkUtils.post(url, JsonUtils.changeNickName(request), new BeanCallback<BaseResponse>() {

                            @Override
                            public void onResponse(BaseResponse response) {
                                // A bcode of 1 means success. Any other code shows the server's
                                // bmessage and leaves the page open for another try.
                                if (response.head.bcode == 1) {
                                    //更新用户信息
                                    users.nickName = name;
                                    SPUtils.changeUserInfo(users);
                                    TSUtil.show("修改成功");

                                    // Subscribers to the "change" string event can refresh the
                                    // user info they display. setResult(2) gives the caller a code
                                    // to check in onActivityResult.
                                    EventBus.getDefault().post("change");
                                    setResult(2);
                                    finish();
                                } else {
                                    TSUtil.show(response.head.bmessage);
                                }
                            }

                        });
                    }
                }
            }
        }
    }
}
