/*
 * Lets the user enter a redeem code, checks it with the server, and opens the gift page when the
 * code is valid. The web view shows an article page, and the title bar's right icon opens a rules
 * page in WebActivity. commit rejects an empty entry; otherwise vertifyCode posts the code, and
 * when the response head's bcode is 1 it starts ScoreGiftAct with the same code.
 */
package cn.miritra.user.ui.yacts.score;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.GoodsRequest;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.okhttp.StrCallback;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.WebActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换码输入页
 */
public class ExchangeCodeAct extends TilteActivity {

    @Bind(R.id.wv)
    WebView wv;
    @Bind(R.id.et_code)
    EditText etCode;


    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View view = AppUtils.inflate(R.layout.act_exchange_code);
        ButterKnife.bind(this, view);
        handleData();
        return view;
    }

    private void handleData() {
        // The article loads as soon as the views are bound.
        wv.loadUrl("http://app.shop.example/app.php/App/article/id/23");
    }

    @Override
    protected String setActTitle() {
        mTitleView.setRight01ImageResource(R.mipmap.yiwen);
        mTitleView.setRight01ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, WebActivity.class).putExtra("url", "http://app.shop.example/app.php/App/article/id/22").putExtra("title", "兑换区说明规则"));
            }
        });
        mTitleView.setLineVisiable(false);
        return "兑换码区";
    }

    @OnClick(R.id.iv_commit)
    public void commit(View v) {
        // 跳转礼品页
        String code = etCode.getText().toString().trim();
        // The input is trimmed first, so whitespace alone counts as empty and focus goes back to
        // the field.
        if (StringUtils.isEmpty(code)) {
            TSUtil.show("请填写兑换码");
            etCode.requestFocus();
        } else {
            vertifyCode(code);
        }
    }

    /**
     * 验证兑换码的合法性
     */
    private void vertifyCode(final String code) {
        dialog.show();
        String codeUrl = "https://capi.shop.example/capi/redeem/checkRedeemCode.json";
        // The GoodsRequest, built from an empty string, carries only the redeem code for this
        // check.
        GoodsRequest request = new GoodsRequest("");
        request.redeemCode = code;
        OkUtils.post(codeUrl, JsonCyUtils.getGoods(request), new StrCallback() {
            @Override
            public void onSucceed(String response) {
                // The body is parsed by hand: invalid JSON or a missing head or bcode shows the
                // default toast. The dialog is dismissed after either outcome.
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject head = json.getJSONObject("head");
                    if (1 != head.getInt("bcode")) {
                        TSUtil.show(head.getString("bmessage"));
                    } else {
                        startActivity(new Intent(mContext, ScoreGiftAct.class).putExtra("code", code));
                    }
                } catch (JSONException e) {
                    TSUtil.show();
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed request also shows the default toast and dismisses the dialog, leaving
                // the entry in place for another try.
                TSUtil.show();
                dialog.dismiss();
            }
        });
    }

}
