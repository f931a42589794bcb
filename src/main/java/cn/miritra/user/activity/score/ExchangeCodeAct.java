/*
 * Lets the user enter a redemption code and checks it with the server before opening the gift
 * screen. The title bar gets a help icon that opens the exchange rules page in WebActivity.
 * Tapping the commit button reads the trimmed input and rejects an empty value locally; otherwise
 * it posts the code. A head.bcode of 1 opens ScoreGiftAct with the same code, and any other value
 * shows the server's bmessage.
 */
package cn.miritra.user.activity.score;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.GoodsRequest;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.utils.okhttp.StrCallback;
import cn.miritra.user.view.loading.PagerState;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeCodeAct extends TitleActivity {

    @Bind(R.id.et_code)
    public EditText etCode;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = UIUtils.inflate(R.layout.act_exchange_code);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public String setActTitle() {
        mTitleView.setRight01ImageResource(R.mipmap.yiwen);
        mTitleView.setRight01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, WebActivity.class)
                        .putExtra("url", Keys.Score_Exchage_URL)
                        .putExtra("title", "兑换区说明规则"));
            }
        });
        mTitleView.setLineVisiable(false);
        return "兑换码区";
    }

    @OnClick(R.id.iv_commit)
    public void commit(View v) {
        // Because of the trim, input made only of spaces counts as empty and is rejected below.
        final String code = etCode.getText().toString().trim();

        if (StringUtils.isEmpty(code)) {
            TSUtil.show("请填写兑换码");
            etCode.requestFocus();
            return;
        }

        vertifyCode(code);
    }

    private void vertifyCode(final String code) {
        // The progress dialog is shown before the request goes out and is dismissed at the end of
        // either callback.
        dialog.show();
        String url = Keys.BASE_URL + "/capi/redeem/checkRedeemCode.json";
        GoodsRequest request = new GoodsRequest("");
        request.redeemCode = code;

        // code is final so this callback can pass the same value on to ScoreGiftAct.
        OkUtils.post(url, JsonUtils.getGoods(request), new StrCallback() {
            @Override
            public void onSucceed(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject objectHeader = object.getJSONObject("head");
                    int bcode = objectHeader.getInt("bcode");
                    if (1 == bcode) {
                        startActivity(new Intent(mContext, ScoreGiftAct.class)
                                .putExtra("code", code));
                    } else {
                        TSUtil.show(objectHeader.getString("bmessage"));
                    }
                } catch (JSONException e) {
                    TSUtil.show();
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e) {
                // Network or request failures show the same default message, and no retry is
                // attempted.
                TSUtil.show();
                dialog.dismiss();
            }
        });


    }
}
