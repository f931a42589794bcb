/*
 * Launch screen that initialises the app and shows an agreement dialog when DialogHelper returns
 * one, then routes to MainActivity. Once the agreement is accepted, or when no dialog is needed,
 * initData applies a saved server choice and records a goodsId from an appcarc link. initViews
 * then either goes straight on or shows a cached ad image with a short skip countdown. It also
 * fetches the current ad list in the background so that a later launch can show the new image.
 * Every route to the main screen goes through toActivity, whose isOpened flag lets MainActivity
 * open only once.
 */
package cn.miritra.user.activity.welcome;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import cn.miritra.titlebar.utils.TitleBarUtil;
import cn.miritra.user.R;
import cn.miritra.user.activity.main.MainActivity;
import cn.miritra.user.application.InitScope;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.ActivitysData;
import cn.miritra.user.utils.DialogHelper;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.SPUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.VersionUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import com.dialog.AlertDialog;
import com.view.xrecycleview.BitmapManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBackAdapter;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SplashActivity extends FragmentActivity implements View.OnClickListener {

    public Button mBtnCancel;
    public RelativeLayout mRlActivity;
    public ImageView mIvActivity;

    /**
     * Guards toActivity so the timer, the skip button, the image click and the link path cannot
     * open MainActivity twice.
     */
    public boolean isOpened;
    /**
     * Non-null only while the ad countdown runs; cancelTimer stops it and clears it.
     */
    public CountDownTimer mTimer;

    /**
     * 刘海屏显示模式：内容不延伸到刘海区域
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static void setDisplayCutoutMode(Activity activity) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // NEVER keeps the window out of the cutout area. Catching Throwable also covers the
            // error raised where this API 28 field does not exist.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            window.setAttributes(attributes);
        } catch (Throwable e){

        }
    }

    /**
     * Null when DialogHelper returns no agreement dialog; start then continues at once.
     */
    public AlertDialog mQuickDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使状态栏透明
        TitleBarUtil.setStatusTranslucent(this);
        setContentView(R.layout.activity_splash);

        // start runs only from the init callback, so the dialog and all routing wait until
        // initialisation finishes.
        InitScope.Companion.getNewInstance().init(getApplication(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SplashActivity.this.start();
                return null;
            }
        });
    }

    private void start() {
        mQuickDialog = DialogHelper.infoProtectionAgreementDialog(
                this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = v.getId();
                        if (i == R.id.dialog_cancel) {
                            mQuickDialog.dismiss();
                            // Declining closes the splash without ever opening MainActivity.
                            finish();
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        } else if (i == R.id.dialog_commit) {
                            // Accepting stores the version through VersionUtils, then continues
                            // exactly as when no dialog is shown.
                            VersionUtils.putVersion(getApplicationContext());
                            mQuickDialog.dismiss();
                            initData();
                            initViews();
                        }
                    }
                }
        );
        if(mQuickDialog == null){
            initData();
            initViews();
        }
    }

    private void initData() {
        setDisplayCutoutMode(this);
        // When LG's IP flag is on, the saved server index (defaulting to Keys.position) is applied
        // through Keys.change before any request URL is built.
        if (LG.getIPFlag()) {
            int position = SPUtils.getInt(Keys.IPSwitching, Keys.position);
            Keys.change(position);
        }

        isOpened = false;
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        // 外部链接带 goodsId 打开时记录商品
        if ("appcarc".equals(scheme)) {
            Uri uri = intent.getData();
            if (uri != null) {
                String goodsId = uri.getQueryParameter("goodsId");
                if (!StringUtils.isEmpty(goodsId)) {
                    SPUtils.putString(Keys.goodsId_h5, goodsId);
                    // When UIUtils reports an activity already open, the splash hands off at once.
                    // initViews still runs afterwards, but toActivity's isOpened guard keeps
                    // MainActivity from opening twice.
                    if (UIUtils.isOpenAct()) {
                        toActivity();
                        return;
                    }
                }
            }
        }

        // Reached unless the link path handed off early. It resets the ad-click flag, which a tap
        // on the ad image sets to true.
        SPUtils.putBoolean(Keys.is_click_activity, false);
    }

    private void initViews() {
        mRlActivity = (RelativeLayout) findViewById(R.id.m_rl_activity);
        mIvActivity = (ImageView) findViewById(R.id.m_iv_activity);
        mBtnCancel = (Button) findViewById(R.id.m_btn_cancel);
        mBtnCancel.setOnClickListener(this);

        // toMainActivity uses the image saved by an earlier launch, and fromNetActivity then
        // refreshes the saved ad for a later one. The request is still sent even if toMainActivity
        // has already finished the activity.
        toMainActivity();

        fromNetActivity();
    }

    /**
     * 来自网络的活动
     */
    private void fromNetActivity() {
        OkUtils.post(Keys.BASE_URL + "/capi/advertisement/start/adsListForGroupId.json", JsonUtils.getBase(), new BeanCallback<ActivitysData>() {
            @Override
            public void onResponse(ActivitysData response) {
                try {
                    // Success with at least one item downloads the first item's image. Any other
                    // result, including an exception, saves false so no ad is shown next time.
                    if (1 == response.head.bcode) {
                        List<ActivitysData.DataBean.ItemsBean> items = response.data.items;
                        if (items != null && items.size() > 0) {
                            ActivitysData.DataBean.ItemsBean itemsBean = items.get(0);
                            downActivityImg(itemsBean);
                        } else {
                            saveShowState(false);
                        }
                    } else {
                        saveShowState(false);
                    }
                } catch (Exception e) {
                    saveShowState(false);
                    e.printStackTrace();
                }
            }
        });
    }

    private void downActivityImg(final ActivitysData.DataBean.ItemsBean item) {
        // An item without adFile returns without changing the saved show state.
        if (StringUtils.isEmpty(item.adFile)) {
            return;
        }
        // The file goes into the app's files directory, named after the last path segment of its
        // URL.
        OkHttpUtils.get().url(item.adFile).build().execute(new FileCallBackAdapter(getCacheFilePath().getAbsolutePath(), getFileName(item.adFile)) {
            @Override
            public void onResponse(File response) {
                try {
                    // The item is saved before the file path, and the show flag is set true last,
                    // only after the download has succeeded.
                    SPUtils.saveObject(Keys.activity_item, item);
                    SPUtils.putString(Keys.activity_file_path, response.getAbsolutePath());

                    saveShowState(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keeps the text after the last slash: "a/b/c.png" gives "c.png". Input without a slash comes
     * back unchanged, input ending in a slash gives an empty string, and null throws.
     */
    public static String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        if (start >= 0) {
            pathandname = pathandname.substring(start + 1, pathandname.length());
        }
        return pathandname;
    }

    private File getCacheFilePath() {
        return getFilesDir();
    }

    private void saveShowState(boolean isShow) {
        SPUtils.putBoolean(Keys.is_show_activity, isShow);
    }

    private boolean isShowState() {
        // Defaults to false, so no ad is shown until a download has succeeded once.
        return SPUtils.getBoolean(Keys.is_show_activity, false);
    }

    @Override
    public void onClick(View view) {
        // Only the skip button routes through here; the ad image has its own listener.
        if (view == mBtnCancel) {
            toActivity();
        }
    }

    /**
     * 有活动图片时先展示，否则直接跳转到主页面
     */
    private void toMainActivity() {
        String activityFilePath = SPUtils.getString(Keys.activity_file_path, "");
        // The ad shows only when a file path was saved and the show flag is true; if either is
        // missing, the screen goes straight to MainActivity.
        if (StringUtils.isEmpty(activityFilePath) || !isShowState()) {
            toActivity();
            return;
        }

        mRlActivity.setVisibility(View.VISIBLE);
        mIvActivity.setImageBitmap(BitmapManager.compressImg(UIUtils.getContext(), activityFilePath));
        mIvActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.putBoolean(Keys.is_click_activity, true);
                toActivity();
            }
        });

        // 启动计时
        startTimer();
    }

    private void startTimer() {
        // 2 200 ms with 1 000 ms ticks. The labels show whole seconds left, roughly 跳过2s and then
        // 跳过1s, and then onFinish writes 跳过0s and leaves.
        mTimer = new CountDownTimer(2200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtnCancel.setText("跳过" + (millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                mBtnCancel.setText("跳过" + 0 + "s");
                toActivity();
            }
        }.start();
    }
    
    //跳转到主界面
    private void toActivity() {
        if (isOpened) {
            return;
        }

        // isOpened is set and the timer is cancelled before MainActivity starts, so a tick or
        // finish already queued cannot run a second hand-off.
        isOpened = true;
        cancelTimer();

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onFinish cannot start MainActivity after the splash is destroyed.
        cancelTimer();
        super.onDestroy();
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // Nulling the timer makes repeated calls harmless, since toActivity and onDestroy both
            // call cancelTimer.
            mTimer = null;
        }
    }
}
