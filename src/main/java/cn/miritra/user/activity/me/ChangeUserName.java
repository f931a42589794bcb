/*
 * Edits the user's nickname: initSucceedView loads the saved user and fills the field with the
 * current nickname, saveItem checks the entry and posts it, and on success the cached user is
 * updated and saved, "change" is posted on the EventBus for other screens, and the screen closes
 * with result 2.
 */
package cn.miritra.user.activity.me;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.NickNameRequest;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.view.ClearEditText;
import cn.miritra.user.view.loading.PagerState;

import de.greenrobot.event.EventBus;

/**
 * 修改昵称
 */
public class ChangeUserName extends TitleActivity {
    @Bind(R.id.et_name)
    public ClearEditText et;
    public String name;
    /**
     * The cached user loaded in initSucceedView; saveItem edits and stores this same object after
     * a success.
     */
    public Users users;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.activity_change_user_name);
        ButterKnife.bind(this, view);
        users = SPUtils.getUserInfo();
        et.setText("" + users.nickName);
        // The cursor goes to the end of the prefilled name so typing appends to it.
        et.setSelection(et.getText().length());
        return view;
    }

    @OnClick(R.id.btn_save)
    public void saveItem(View v) {
        KeyBoardUtils.closeKeybord(this);
        name = et.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            TSUtil.show("请填写昵称");
            et.requestFocus();
            return;
        }
        // Length comes from StringUtils.checkNickName rather than String.length(), and must fall
        // in 4 to 16 inclusive: 3 is rejected, 4 and 16 pass, 17 is rejected.
        int nameLength = StringUtils.checkNickName(name);
        LG.print("长度：=-========" + nameLength);
        if (nameLength < 4) {
            TSUtil.show("昵称不能少于4个字符");
            et.requestFocus();
            return;
        }
        if (nameLength > 16) {
            TSUtil.show("昵称不能超过16个字符");
            et.requestFocus();
            return;
        }

        // A true result from checkEnjoy rejects the name, matching the message that nicknames
        // cannot contain emoji.
        if(StringUtils.checkEnjoy(name)){
            TSUtil.show("昵称不能包含表情");
            et.requestFocus();
            return;
        }
        //网络请求
        String url = Keys.BASE_URL + "/capi/user/update/nickname.json";
        NickNameRequest nickName = new NickNameRequest();
        nickName.nickName = name;
        String json = JsonUtils.changeNickName(nickName);
        OkUtils.post(url, json, new BeanCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse data) {
                RHead head = data.head;
                if (head.bcode == 1) {
                    // The cached user is changed only after the server accepts, so a failed save
                    // leaves the stored nickname as it was.
                    users.nickName = name;
                    SPUtils.changeUserInfo(users);
                    TSUtil.show("修改成功");
                    EventBus.getDefault().post("change");
                    setResult(2);
                    finish();
                }else{
                    TSUtil.show(head.bmessage);
                }

            }
        });
    }

    @Override
    public String setActTitle() {
        return "我的昵称";
    }
}
