/*
 * Shows a gift detail screen without a standard title bar. initSucceedView inflates the layout and
 * binds the views, then handleView fills it. A bottom holder goes into fl_bottom, and a banner
 * built from four fixed strings and a detail holder go into ll_contanier. The header's left and
 * right icons are shown: the left one closes the screen and the right one opens a GiftPop anchored
 * on rl_top. onActivityResult handles a scan result returned for request code 1.
 */
package cn.miritra.user.ui.yacts.gift;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.holder.gift.GiftBannaerHolder;
import cn.miritra.user.holder.gift.GiftBottomHolder;
import cn.miritra.user.holder.gift.GiftDetailHolder;
import cn.miritra.user.activity.NoTilteActivity;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.user.view.pop.GiftPop;

import java.util.Arrays;

public class GiftDetailActivity extends NoTilteActivity {
    @Bind(R.id.fl_bottom)
    public FrameLayout fl_bottom;
    @Bind(R.id.ll_container)
    public LinearLayout ll_contanier;
    @Bind(R.id.rl_top)
    public RelativeLayout rl_top;
    @Bind(R.id.iv_left)
    public ImageView iv_left;
    @Bind(R.id.iv_right)
    public ImageView iv_right;

    @Override
    public PagerState doOnLoadData() {
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View view = mInflater.inflate(R.layout.activity_gift_detail, null);
        // Must run before handleView, which uses every bound field.
        ButterKnife.bind(this, view);
        handleView();
        return view;
    }

    private void handleView() {
        // =================================底部===========================================
        GiftBottomHolder holder = new GiftBottomHolder(this);
        holder.setData("");
        fl_bottom.addView(holder.getRootView());
        // =================================中间===========================================
        GiftBannaerHolder bannaerHolder = new GiftBannaerHolder(this);
        String[] temps = {"a", "b", "c", "d",};
        // The banner receives a fixed-size list of four strings made by Arrays.asList, so the list
        // cannot grow or shrink.
        bannaerHolder.setData(Arrays.asList(temps));
        ll_contanier.addView(bannaerHolder.getRootView());

        GiftDetailHolder detailHolder = new GiftDetailHolder(this);
        // Added after the banner, so within ll_contanier the detail view comes second.
        ll_contanier.addView(detailHolder.getRootView());
        //================================头部左右按钮===================================================
        iv_left.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showPop() {
        GiftPop pop = new GiftPop(this);
        // The popup is positioned using rl_top as its anchor.
        pop.show(rl_top);
    }

    /**
     * 扫描二维码
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; any other code only reaches the superclass call above.
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                // Nothing happens unless the result is RESULT_OK, data is present and its result
                // extra is non-empty.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        String result = bundle.getString("result");
                        if (!StringUtils.isEmpty(result)) {
                            LG.print("扫描结果：" + result);
                            // A result beginning with http, which also covers https, is opened
                            // with an ACTION_VIEW intent; any other text is only reported in a
                            // toast.
                            if (result.startsWith("http")) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(result);
                                intent.setData(content_url);
                                startActivity(intent);
                            } else {
                                TSUtil.show("没有" + result + "二维码的信息");
                            }
                        }
                    }
                }
                break;
        }
    }
}
