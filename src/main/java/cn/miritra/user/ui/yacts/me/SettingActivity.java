/*
 * Builds the settings screen as one ListView. doOnLoadData fills datas with label and value pairs;
 * initSucceedView inflates the layout, binds lv, reads the stored user and calls handleView.
 * handleView wires an adapter over datas, plus a header holding the version and a referral QR code
 * and a footer whose button logs out. A row tap is dispatched by its position to the app store,
 * feedback, cache clearing, an update check or the help page.
 */
package cn.miritra.user.ui.yacts.me;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.BaseBean;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.cons.Users;
import cn.miritra.user.ui.activity.MainActivity;
import cn.miritra.user.ui.activity.TilteActivity;
import cn.miritra.user.ui.yacts.WebActivity;
import cn.miritra.user.utils.AppUtils;
import cn.miritra.user.utils.DataCleanManager;
import cn.miritra.user.utils.ExLoginUtil;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.LoginCacheUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.loading.PagerState;

import com.app.zxing.CreateBitMap;
import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 设置 关于我们
 */
public class SettingActivity extends TilteActivity {
    @Bind(R.id.lv)
    public ListView lv;
    /**
     * 用户信息
     */
    Users users;

    /**
     * Wraps datas. MyLisenter edits its items in place and then redraws the list.
     */
    QuickAdapter<BaseBean> adapter;

    private ImageView iv_scan;
    private Bitmap qrImage;
    private TextView tv_vCode;

    /**
     * The index of each entry is the position that MyLisenter switches on.
     */
    private List<BaseBean> datas = new ArrayList<BaseBean>();

    @Override
    public PagerState doOnLoadData() {
        //datas
        String[] categorys = AppUtils.getStringArray(R.array.set_info);
        // Entries pair by index with the set_info labels: index 2 shows the cache size and index 3
        // shows the version, for example "版本" followed by the package version.
        String[] rightConts = new String[]{"鼓励一下", "", getCacheSize(), "版本" + AppUtils.getPackageVersion(), ""};
        for (int i = 0; i < categorys.length; i++) {
            BaseBean bean = new BaseBean();
            bean.des = categorys[i];
            bean.weather = rightConts[i];
            datas.add(bean);
        }
        return PagerState.SUCCEED;
    }

    @Override
    protected View initSucceedView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_setting, null);
        ButterKnife.bind(this, rootView);
        //用户信息
        users = SPUtils.getUserInfo();
        handleView();

        return rootView;

    }

    private void handleView() {
        //adapter
        adapter = new QuickAdapter<BaseBean>(this, R.layout.item_my_info, datas) {
            @Override
            protected void convert(BaseAdapterHelper helper, BaseBean item) {
                // The position comes from the adapter, so the header view does not shift it and
                // the first data row is 0.
                int position = helper.getPosition();
                helper.setText(R.id.tv_title, item.des);
                helper.setText(R.id.tv_right, item.weather);
                helper.setOnClickListener(R.id.rl_item, new MyLisenter(position));
            }
        };

        // The header and footer are added before setAdapter, which ListView requires on older
        // platform versions.
        View headView = mInflater.inflate(R.layout.setting_head, null);
        iv_scan = (ImageView) headView.findViewById(R.id.iv_scan);
        tv_vCode = (TextView) headView.findViewById(R.id.tv_vCode);
        tv_vCode.setText(AppUtils.getPackageVersion());
        lv.addHeaderView(headView);

        View footerView = mInflater.inflate(R.layout.settting_bottom, null);
        footerView.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goExit();
            }
        });
        lv.addFooterView(footerView);
        lv.setAdapter(adapter);

        // scan runs after the header is inflated because it writes into iv_scan.
        scan();
    }

    /**
     * 生成推荐注册二维码
     */
    private void scan() {
        // The registration link ends with the stored user's referral code.
        String url = "http://app.shop.example/app.php/User/userReg/code/" + SPUtils.getUserInfo().referralCode + "";
        Bitmap mIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app);
        // The QR image is a square of 187 dp converted to pixels, with the app icon passed to the
        // QR builder.
        int wid = AppUtils.dip2px(187);
        qrImage = CreateBitMap.createQRCode(url, mIcon, wid, wid);
        iv_scan.setImageBitmap(qrImage);
    }

    @Override
    protected String setActTitle() {
        return "设置";
    }

    /**
     * 获取缓存大小，失败时返回空串
     */
    private String getCacheSize() {
        String totalCacheSize = "";
        try {
            totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            LG.print("TO=" + totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalCacheSize;
    }

    private class MyLisenter implements View.OnClickListener {

        private int position;

        MyLisenter(int po) {
            position = po;
        }

        @Override
        public void onClick(View v) {
            switch (position) {
                case 0:
                    openAppStore();
                    break;
                case 1://反馈
                    startActivity(new Intent().setClass(mContext, HelpBackActivity.class));
                    break;
                case 2://清理缓存
                    LG.print("清理");
                    DataCleanManager.clearAllCache(SettingActivity.this);
                    // After clearing, only the cache-size row's text is replaced with "0k" and the
                    // list redrawn; the size is not measured again.
                    adapter.getItem(2).weather = "0k";
                    adapter.notifyDataSetChanged();
                    break;
                case 3://检查新版本
                    checkNewVersion();
                    break;
                case 4://帮助
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", HELPER_CENTER_URL);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * 退出
     */
    public void goExit() {
        // Clears the login caches, blanks the saved nickname, phone and one cached entry, and
        // marks the user as not logged in. It then finishes every open activity except
        // MainActivity, this screen included.
        LoginCacheUtils.exLogin(AppUtils.getContext());//退出登录
        //保存
        SPUtils.putString("defaultNickName", "");
        SPUtils.putString("defaultPhone", "");
        SPUtils.putString("http://capi.car-house.cn/capi/index/carSecretary.json", "");

        //保存
        SPUtils.putBoolean("IS_LOGIN", false);// 标识是否处于登陆状态

        ExLoginUtil.logout();


        //关闭首页以外的界面
        List<Activity> openActivitys = AppUtils.getOpenActivitys();
        for (Activity act : openActivitys) {
            if (!(act instanceof MainActivity)) {
                act.finish();
            }
        }
    }


    /**
     * Help page address that the fifth row opens in WebActivity under the "url" extra.
     */
    private String HELPER_CENTER_URL = "http://t.shop.example/app.php/App/help_customer";

    /**
     * 检测手机新版本
     */
    private void checkNewVersion() {
        // Runs two update calls back to back. The first only shows a no-new-version toast when it
        // receives no update info, and the second hands the update flow to the SDK's own UI.
        BDAutoUpdateSDK.cpUpdateCheck(this, new CPCheckUpdateCallback() {
            @Override
            public void onCheckUpdateCallback(AppUpdateInfo appUpdateInfo, AppUpdateInfoForInstall appUpdateInfoForInstall) {
                if (appUpdateInfo == null) {
                    TSUtil.show("没有新版本");
                }
            }
        });
        BDAutoUpdateSDK.uiUpdateAction(this, new UICheckUpdateCallback() {
            @Override
            public void onCheckComplete() {
                // 这里可以隐藏加载框等。
            }
        });
    }

    /*
        * 打开应用商店
        */
    private void openAppStore() {
        // Points the store at this app's own package name.
        String marketUrl = "market://details?id=" + getPackageName();
        Intent localIntent = new Intent(Intent.ACTION_VIEW);
        localIntent.setData(Uri.parse(marketUrl));
        try {
            startActivity(localIntent);
        } catch (ActivityNotFoundException e) {
            // When no app handles market links, the tap only logs the exception.
            e.printStackTrace();
        }
    }
}
