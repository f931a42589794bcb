/*
 * Shows one shop's detail screen, identified by the businessId intent extra. The base activity's
 * loading flow calls doOnLoadData, which fetches the shop and keeps it in data. On success,
 * initSucceedView inflates the layout, binds views through ButterKnife and fills them in bindView,
 * which also adds a child fragment to the service area. The click handlers later read the same
 * data and businessId to open the praise, location and complaint screens, to call the shop and to
 * post a favorite request.
 */
package cn.miritra.user.ui.yacts.shop;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miritra.user.R;
import cn.miritra.user.bean.BaseResponse;
import cn.miritra.user.bean.store.BusinessInfo;
import cn.miritra.user.bean.store.ImageBean;
import cn.miritra.user.bean.store.ShopDetailData;
import cn.miritra.user.bean.store.ShopDetailRequest;
import cn.miritra.user.bean.store.ShopDetailResponse;
import cn.miritra.user.holder.ShopBannaerHolder;
import cn.miritra.user.okhttp.BeanCallback;
import cn.miritra.user.okhttp.OkUtils;
import cn.miritra.user.protocol.ShopDetailProtecal;
import cn.miritra.user.ui.activity.NoTilteActivity;
import cn.miritra.user.ui.yfmts.shop.ShopDetailBottom;
import cn.miritra.user.utils.JsonCyUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.RippleView;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;

import java.util.ArrayList;

public class ShopDetailActivity extends NoTilteActivity {
    private String businessId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so businessId is already set if the base class starts loading
        // from there; doOnLoadData, bindView and the handlers all use it.
        businessId = getIntent().getStringExtra("businessId");
        super.onCreate(savedInstanceState);

    }

    /**
     * Maps the request outcome to a page state. Any bcode other than 1 shows the server message
     * and gives ERROR, and a null data payload gives EMPTY. Any thrown exception gives ERROR,
     * including the null-pointer failure from a null response or head. Only otherwise is data
     * stored and SUCCEED returned.
     */
    @Override
    public PagerState doOnLoadData() {
        try {
            ShopDetailRequest re = new ShopDetailRequest();
            re.businessId = businessId;

            ShopDetailProtecal protecal = new ShopDetailProtecal(re);
            ShopDetailResponse response = protecal.loadData();

            if (response.head.bcode != 1) {
                TSUtil.show(response.head.bmessage);
                return PagerState.ERROR;
            }
            if (response.data == null) {
                return PagerState.EMPTY;
            }
            this.data = response.data;
        } catch (Exception e) {
            e.printStackTrace();
            return PagerState.ERROR;
        }
        return PagerState.SUCCEED;
    }

    /**
     * Set only by doOnLoadData on success; bindView and every click handler dereference it, so
     * they rely on a completed load.
     */
    ShopDetailData data;

    @Override
    protected View initSucceedView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_shop_detail, null);
        // Binding must come before bindView, which writes into bound fields such as rl_bannar and
        // tvName.
        ButterKnife.bind(this, view);

        try {
            // A failure while filling the views is printed, and the partly filled view is still
            // returned.
            bindView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_complain)
    TextView tvComplain;
    @Bind(R.id.iv01)
    ImageView iv01;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_limitTmie)
    TextView tvLimitTmie;
    @Bind(R.id.iv_location)
    ImageView ivLocation;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.iv_call)
    ImageView ivCall;
    @Bind(R.id.iv03)
    ImageView iv03;
    @Bind(R.id.tv_praise)
    TextView tvPraise;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.rl_praise)
    RippleView rlPraise;
    @Bind(R.id.fl_serv)
    FrameLayout fl_serv;
    @Bind(R.id.ll_star)
    LinearLayout ll_star;
    @Bind(R.id.rl_bannar)
    public RelativeLayout rl_bannar;
    @Bind(R.id.btn_coll)
    public Button btn_coll;
    FragmentManager manager;

    /**
     * Builds the banner list in this order: facade, backside, then each businessImg middlePath.
     * Blank facade or backside strings are skipped, but gallery entries are added as they are. For
     * example, a facade image, an empty backside and two gallery images give three banner pages.
     */
    private void bindView() {
        ShopBannaerHolder topBanner = new ShopBannaerHolder(this);
        ArrayList<String> banner = new ArrayList<String>();

        if (!TextUtils.isEmpty(data.businessInfo.facadeImage)) {
            banner.add(data.businessInfo.facadeImage);
        }
        if (!TextUtils.isEmpty(data.businessInfo.backsideImage)) {
            banner.add(data.businessInfo.backsideImage);
        }

        if (data.businessInfo.businessImg != null && data.businessInfo.businessImg.size() > 0) {
            for (int i = 0; i < data.businessInfo.businessImg.size(); i++) {
                ImageBean imgData = data.businessInfo.businessImg.get(i);
                LG.print("IMG======" + imgData.middlePath);
                banner.add(imgData.middlePath);
            }
        }
        topBanner.setData(banner);
        topBanner.setBgVisiable(false);
        // Index 0 makes the banner the first child of rl_bannar, so siblings declared in the
        // layout draw over it.
        rl_bannar.addView(topBanner.getRootView(), 0);

        StringUtils.setText(tvName, data.nickName);
        StringUtils.setText(tvLimitTmie, "营业时间：" + data.businessInfo.businessHours);
        StringUtils.setText(tvLocation, data.businessInfo.address);
        StringUtils.setText(tvScore, data.commentScore+"分");
        // commentScore drives both the numeric text and the star row, so the two always show the
        // same value.
        StringUtils.setStars(ll_star, data.commentScore);
        StringUtils.setText(tvPraise, "用户评价（" + data.commentCount + "）");

        // The bottom fragment receives businessId and the shop's userType through its arguments
        // bundle and is placed in fl_serv. Each call of bindView adds a new instance.
        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("businessId", businessId);
        bundle.putString("userType", data.userType);

        transaction.add(R.id.fl_serv, ShopDetailBottom.getFragInstacne(bundle));
        transaction.commit();
    }

    @OnClick(R.id.iv_back)
    public void back(View v) {
        finish();
    }

    private boolean flag;

    @OnClick(R.id.btn_coll)
    public void collection(View v) {
        // The selected state flips before the request is sent, and flips back if the request does
        // not succeed.
        flag = !flag;
        // A one-element array lets the anonymous callback record success, because a captured local
        // must be effectively final.
        final boolean[] succeeded = {false};
        btn_coll.setSelected(flag);
        String coUrl = "http://api.example/capi/favorite/business/favorite.json";

        ShopDetailRequest request = new ShopDetailRequest();
        request.businessId = businessId;
        dialog.show();
        OkUtils.post(coUrl, JsonCyUtils.getDetaiShop(request), new BeanCallback<BaseResponse>() {

            @Override
            public void onResponse(final BaseResponse response) {
                if (response.head.bcode != 1) {
                    TSUtil.show(response.head.bmessage);
                } else {
                    succeeded[0] = true;
                    TSUtil.show("收藏成功");
                }
            }

            @Override
            public void onAfter() {
                // Example: a click moves flag from false to true. A response with bcode 0 leaves
                // succeeded[0] false, so flag returns to false here before the dialog is
                // dismissed.
                super.onAfter();
                if (!succeeded[0]) {
                    flag = !flag;
                    btn_coll.setSelected(flag);
                }
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.rl_praise)
    public void praise(View v) {
        // businessId is passed as businessUserId together with the shop's userType, the same pair
        // given to the bottom fragment.
        startActivity(new Intent(this, ShopPraiseActivity.class)
                .putExtra("businessUserId", businessId)
                .putExtra("businessUserType", data.userType));
    }

    @OnClick(R.id.iv_location)
    public void location(View v) {
        // Replaces a missing businessInfo with an empty BusinessInfo so reading the address does
        // not throw; the location screen then receives whatever address that new object holds.
        if (data.businessInfo == null) {
            data.businessInfo = new BusinessInfo();
        }
        startActivity(new Intent(this, LoactionShop.class).putExtra("location", data.businessInfo.address));
    }

    @OnClick(R.id.tv_location)
    public void locationTv(View v) {
        // Same behaviour as location, triggered from the address text instead of the icon.
        if (data.businessInfo == null) {
            data.businessInfo = new BusinessInfo();
        }
        startActivity(new Intent(this, LoactionShop.class).putExtra("location", data.businessInfo.address));
    }

    @OnClick(R.id.tv_complain)
    public void complain(View v) {
        startActivity(new Intent(this, ShopComplainActivity.class));
    }

    @OnClick(R.id.iv_call)
    public void call(View v) {
        // The phone number is read from data.businessInfo both for the dialog title and again when
        // OK is pressed, so a loaded businessInfo is required.
        NormalDialg dialog = new NormalDialg(this) {
            @Override
            public void afterOkClick() {
                // 打电话
                PhoneUtils.callPhone(ShopDetailActivity.this, ShopDetailActivity.this.data.businessInfo.phone);
            }

            @Override
            protected String setDialogTitle() {
                return ShopDetailActivity.this.data.businessInfo.phone;
            }

            @Override
            protected String setCancleText() {
                return "取消";
            }

            @Override
            protected String setOkText() {
                return "呼叫";
            }
        };
        dialog.show();
    }
}
