/*
 * Settings screen. doOnLoadData pairs each label from the set_info string array with a right-hand
 * value. initSucceedView then binds the ListView, adds a header with the version and a referral QR
 * code and a footer with the logout button, and attaches the adapter. Each row click is routed by
 * its index, so the order of labels in set_info must match the cases in ItemClick.
 */
package cn.miritra.user.activity.me;

import android.app.Activity;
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
import cn.miritra.user.activity.TitleActivity;
import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.adapter.lv.BaseAdapterHelper;
import cn.miritra.user.adapter.lv.QuickAdapter;
import cn.miritra.user.application.Keys;
import cn.miritra.user.application.Users;
import cn.miritra.user.utils.GeneralUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.LoginCacheUtils;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.view.dialog.NormalDialg;
import cn.miritra.user.view.loading.PagerState;
import cn.miritra.utils.ActivityUtils;

import com.aldelia.comm.utils.CreateBitMap;
import com.aldelia.comm.utils.DataCleanManager;
import com.utils.CTFileUtils;
import com.view.xrecycleview.BaseBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面
 */
public class SetActivity extends TitleActivity {
    @Bind(R.id.lv)
    public ListView lv;
    public TextView tv_vCode;
    public QuickAdapter<BaseBean> adapter;
    public ImageView iv_scan;
    public Users users;
    /**
     * Row models shared by the adapter and ItemClick. The cache-size row is at index 2, and the
     * clear-cache dialog updates it in place.
     */
    public List<BaseBean> datas = new ArrayList<>();
    public Bitmap qrImage;

    @Override
    public PagerState doOnLoadData() {
        String[] infos = UIUtils.getStringArray(R.array.set_info);
        // Values line up with set_info by index: a rating prompt, a blank, the current cache size,
        // a version label and a blank. set_info must hold no more than five entries, or values[i]
        // throws.
        String[] values = {"鼓励一下", "", getCacheSize(), "版本" + UIUtils.getPackageVersion(), ""};
        for (int i = 0; i < infos.length; i++) {
            BaseBean usercenterBean = new BaseBean();
            usercenterBean.des = infos[i];
            usercenterBean.weather = values[i];

            datas.add(usercenterBean);
        }
        return PagerState.SUCCEED;
    }

    @Override
    public View initSucceedView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_setting, null);
        // Binding fills lv, which handleView uses right after, so this call must come first.
        ButterKnife.bind(this, rootView);

        users = SPUtils.getUserInfo();
        handleView();

        return rootView;
    }

    @Override
    public String setActTitle() {
        return "设置";
    }

    private void handleView() {
        adapter = new QuickAdapter<BaseBean>(this, R.layout.item_my_info, datas) {

            public void convert(BaseAdapterHelper helper, BaseBean item) {
                // The position reported by the helper is the index ItemClick switches on, so it
                // must follow the order of datas.
                int position = helper.getPosition();
                helper.setText(R.id.tv_title, item.des);
                helper.setText(R.id.tv_right, item.weather);
                helper.setOnClickListener(R.id.rl_item, new ItemClick(position));
            }
        };
        View header = mInflater.inflate(R.layout.setting_head, null);

        iv_scan = (ImageView) header.findViewById(R.id.iv_scan);


        tv_vCode = (TextView) header.findViewById(R.id.tv_vCode);
        tv_vCode.setText(UIUtils.getPackageVersion());

        // Header and footer are added before setAdapter, which ListView requires on Android
        // releases before 4.4.
        lv.addHeaderView(header);
        View footer = mInflater.inflate(R.layout.settting_bottom, null);
        View btnSave = footer.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goExit();
                finish();
            }
        });
        lv.addFooterView(footer);
        lv.setAdapter(adapter);
        // scan() draws into iv_scan, so it runs only after the header has been inflated and
        // iv_scan has been looked up.
        scan();
    }

    private void scan() {
        // The QR code encodes Keys.QR_URL followed by the stored user's referral code, with the
        // app icon as its logo.
        String url = Keys.QR_URL + SPUtils.getUserInfo().referralCode;
        //生成二维码
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app);
        // 187 dp is converted to pixels once and used for both width and height, which gives a
        // square image.
        int dip2px = UIUtils.dip2px(187);
        qrImage = CreateBitMap.createQRCode(url, logo, dip2px, dip2px);
        iv_scan.setImageBitmap(qrImage);
    }

    public class ItemClick implements View.OnClickListener {
        public int position;

        public ItemClick(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Cases follow row order: 0 opens the store page, 1 opens help and feedback, 2 clears
            // the cache after confirmation, 3 checks for updates and 4 opens the helper-center
            // page. Any other index does nothing.
            switch (position) {
                case 0:
                    openAppStore();
                    return;
                case 1:
                    startActivity(new Intent().setClass(mContext, MyHelpBackActivity.class));
                    return;
                case 2:
                    // The dialog text embeds the size measured at the time of the tap, which can
                    // differ from the value the row showed at load time.
                    new NormalDialg(SetActivity.this, "您确定清除吗？\n缓存图片大小" + getCacheSize() + ",清理后将不可返回哦") {

                        @Override
                        public void afterOkClick() {
                            try {
                                DataCleanManager.clearAllCache(SetActivity.this);
                                // After clearing, the cache-size row at index 2 is set to "0 KB"
                                // and the list is redrawn, without measuring again.
                                adapter.getItem(2).weather = "0 KB";
                                adapter.notifyDataSetChanged();
                                //清除网络缓存加载的记录
                                SPUtils.putObject("SCarFragmenCTrequestCar", "");
                                //清除文件
                                CTFileUtils.clearFileCTFileUtilspasswordandname(getApplicationContext());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }.show();
                    return;
                case 3:
                    //检查更新
                    GeneralUtils.getInstance().updateApp(mContext, 10L, true);
                    return;
                case 4:
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("url", HELPER_CENTER_URL);
                    startActivity(intent);
                    return;
                default:
                    return;
            }

        }

    }

    /**
     * 获取缓存大小
     */
    private String getCacheSize() {
        // Returns "" when measuring throws, so the row shows no size instead of failing the load.
        String tootalCacheSize = null;
        try {
            tootalCacheSize = DataCleanManager.getTotalCacheSize(this);
            LG.print("TO=" + tootalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return tootalCacheSize;

    }

    /**
     * Helper-center page opened by row 4, passed to WebActivity as the "url" extra.
     */
    public String HELPER_CENTER_URL = "http://app.maker.example/app.php/App/introduction_customer";


    /**
     * All steps run in order inside one try, so a throw in any step skips the steps after it and
     * is only printed. Every activity the tracker returns is finished except MainActivity
     * instances.
     */
    public void goExit() {
        try {
            LoginCacheUtils.exLogin(UIUtils.getContext());
            SPUtils.putString("defaultNickName", "");
            SPUtils.putString("defaultPhone", "");
            SPUtils.putString(Keys.chooseUsedCity, "");
            SPUtils.putString(Keys.BASE_URL + "/capi/index/carSecretary.json", "");
            SPUtils.putBoolean(Keys.IS_LOGIN, false);
            //清除网络缓存加载的记录
            SPUtils.putObject("SCarFragmenCTrequestCar", "");
            // Subscribers for String events receive "change". ThridLogin's handler ignores it,
            // because it reacts only to "refresh".
            EventBus.getDefault().post("change");
            List<Activity> activities = ActivityUtils.getInstance().getActivities();
            for (Activity activity : activities) {
                if (activity instanceof MainActivity) continue;
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开应用市场
     */
    private void openAppStore() {
        // If no installed app handles the market: link, startActivity throws and the catch only
        // prints it, so the tap does nothing.
        try {
            //通过包名获取此App详情页
            String marketURL = "market://details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(marketURL));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
