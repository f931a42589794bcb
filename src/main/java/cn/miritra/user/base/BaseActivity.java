/*
 * Base screen that wires shared networking, upload and view helpers into the Android lifecycle.
 * onCreate builds an Ajson that reports back through the AjsonResult callbacks here, plus a busy
 * dialog; a failed request hides the dialog and shows the loading manager's error view, while an
 * OssBean result starts an asynchronous Aliyun OSS upload whose success reaches the
 * onSuccessOSSImage hook. Subclasses wrap a content view with setLoadingAndRetryManager and
 * override initNet, which its retry button calls. It also tints the status bar after each
 * setContentView, reports lifecycle events to EasyTracker and JPush, and slides screens in and
 * out.
 */
package cn.miritra.user.base;

import aliyun.oss.STSGetter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.miritra.user.R;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.OssBean;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.KeyBoardUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.utils.UIUtils;
import cn.miritra.user.utils.stat.StatusBarUtil;
import cn.miritra.user.view.dialog.NetDialogManager;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.analytics.tracking.android.EasyTracker;

import java.lang.reflect.Field;

public class BaseActivity extends AppCompatActivity implements AjsonResult {

    public static int REFRESH_SIZE;

    static {
        // Runs once at class load; the 100 is overwritten right away, so the value in use is 50 dp
        // converted to pixels by UIUtils.dip2px.
        REFRESH_SIZE = 100;
        REFRESH_SIZE = UIUtils.dip2px(50);
    }

    /**
     * Created in onCreate and set to null in onDestroy, which is why isDismissOrIsShow checks for
     * null before use.
     */
    public NetDialogManager dialog;//网络加载对话框
    /**
     * Stays null until a subclass calls setLoadingAndRetryManager; netRequestFialed relies on its
     * try block to absorb the NullPointerException when it was never set.
     */
    public LoadingAndRetryManager mLoadingAndRetryManager;//错误

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so ajson is ready for any subclass that calls super first;
        // this activity is passed as the AjsonResult that receives results.
        requestListen();

        dialog = new NetDialogManager(this);
    }

    public Ajson ajson;

    /**
     * 请求网络结果
     */
    private void requestListen() {
        ajson = new Ajson(this);
    }


    @Override
    public void netRequestFialed() {
        try {
            // The dialog is hidden first so it closes even when the error view step below throws.
            isDismissOrIsShow(false);
            mLoadingAndRetryManager.setNetOrDataFiald(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void netRequestSuccessed(final String method, Object bean) {
        // Null results are ignored, and any result that is not an OssBean does nothing here;
        // subclasses override this to handle their own beans.
        if (bean == null) return;

        if (bean instanceof OssBean) {//OSS上传图片
            final OssBean ossBean = (OssBean) bean;
            // A new client is built for every upload, taking its temporary credentials from the
            // OssBean through STSGetter.
            OSSClient client = new OSSClient(getApplicationContext(), Keys.AliyunOssEndpoint, new STSGetter(ossBean), STSGetter.getClientConfiguration());
            // The file uploaded is the one at the path StringUtils.setCompressBiamp returns for
            // ossBean.data.imageLocal.
            String path = StringUtils.setCompressBiamp(ossBean.data.imageLocal);
            // The object key is ossBean.data.dir inside the bucket named in Keys, so the server
            // response decides where the image lands.
            PutObjectRequest put = new PutObjectRequest(Keys.AliyunOssBucketname, ossBean.data.dir, path);
            client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    try {
                        // Exceptions thrown by the subclass hook are caught and printed so they do
                        // not escape the OSS callback.
                        onSuccessOSSImage(method, request, result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // On failure the user sees a toast and the shared failure path hides the
                    // dialog and shows the error view; either exception argument may be null, so
                    // each is logged only when present.
                    TSUtil.show("网络异常，暂不能上传图片");
                    netRequestFialed();
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                        LG.e("CT===OSS=======" + clientException.toString());
                    }
                    if (serviceException != null) {
                        // 服务异常
                        LG.e("CT===OSS=======" + "ErrorCode=" + serviceException.getErrorCode() +
                                "\nRequestId=" + serviceException.getRequestId() +
                                "\nHostId==" + serviceException.getHostId() +
                                "\nRawMessage---" + serviceException.getRawMessage() +
                                "\n" + serviceException.toString());
                    }
                }
            });
        }
    }

    /**
     * Empty hook; subclasses override it to act on a finished upload, and it receives the method
     * name passed to netRequestSuccessed.
     */
    public void onSuccessOSSImage(String method, PutObjectRequest request, PutObjectResult result) throws Exception {


    }


    /****
     * 是否销毁——是否显示
     ****/
    public void isDismissOrIsShow(boolean isShow) {
        // The isShowing checks keep a second show or dismiss from acting, and the null checks make
        // both calls no-ops after onDestroy.
        if (isShow) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        KeyBoardUtils.closeKeybord(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Both setContentView overloads color the status bar after the layout is set, so every
        // subclass gets the theme color without calling initStat itself.
        initStat();
    }

    public void initStat() {
        StatusBarUtil.setColor(BaseActivity.this, getResources().getColor(R.color.theme_color));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initStat();
    }


    public void setText(TextView textView, String content) {
        if (textView == null) {
            return;
        }
        // A null view or empty content returns early and leaves the view's visibility and text
        // unchanged; otherwise the view is made visible before its text is set.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(content);
    }


    public View getView(View view, int resouseId) {
        return view.findViewById(resouseId);
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every launch through this activity, including openActivity, uses the right-side push
        // animation, while finish uses the left-side pair.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


    /**
     * 获取EditText值
     */
    public String getEtString(TextView tv) {
        // Returns null for a null view, otherwise the text with surrounding spaces trimmed, so "
        // abc " gives "abc".
        if (tv == null) {
            return null;
        }
        return tv.getText().toString().trim();
    }


    /**
     * 打开新的Activtiy
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }


    /****
     * 设置标题状态栏的高度，适配4.4状态栏透明效果
     ****/
    public void setTitlePadding(View topPaddingView) {
        if (topPaddingView == null) return;
        if (topPaddingView == null) return;
        // On KITKAT (API 19) and later the top padding becomes the status bar height; setPadding
        // also resets left, right and bottom padding to 0 in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //沉浸栏的高度
            topPaddingView.setPadding(0, getStatusBarHeight(), 0, 0);
        } else {
            topPaddingView.setPadding(0, 0, 0, 0);
        }
    }


    /****
     * 获取状态栏高度
     ****/
    public int getStatusBarHeight() {
        try {
            // Reads the status_bar_height resource id from the platform's internal R$dimen class
            // by reflection, then converts that id to a pixel size through the app resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure in the reflection path ends here, so callers get 0 and setTitlePadding then
        // adds no top padding.
        return 0;
    }

    /****
     * 加载提示的view
     */

    public void setLoadingAndRetryManager(View targetView, final int resId, final String loadingMessage, int state) {
        // Replaces any previous manager; the listener fills the empty, retry and data-error views
        // that LoadingAndRetryManager generates around targetView.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(targetView, new OnLoadingAndRetryListener() {

            /****没有数据显示的view*****/
            @Override
            public void setEmptyEvent(View emptyView) {
                try {
                    ImageView iv_loading = (ImageView) emptyView.findViewById(R.id.id_iv_loading);
                    // A resId of 0 keeps the layout's default image, and an empty loadingMessage
                    // keeps its default text.
                    if (resId != 0)
                        iv_loading.setImageResource(resId);

                    TextView id_tv_content = (TextView) emptyView.findViewById(R.id.id_tv_content);
                    if (!TextUtils.isEmpty(loadingMessage)) {
                        id_tv_content.setText("" + loadingMessage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            /****网络错误点击调用的view****/
            @Override
            public void setRetryEvent(View retryView) {
                try {
                    View btn_retry = retryView.findViewById(R.id.id_btn_retry);
                    btn_retry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A retry click switches back to the loading view and calls initNet,
                            // so a subclass that overrides initNet reloads its data from here.
                            mLoadingAndRetryManager.showLoading();
                            BaseActivity.this.initNet();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            /****数据错误显示的view；可调用当前view*****/
            @Override
            public void setDataErrorEvent(View dataErrorView) {
                // Data errors reuse the retry wiring, so their button behaves the same as on a
                // network error.
                setRetryEvent(dataErrorView);
            }
        });
        // State 0 starts on the loading view and 1 on the content; any other value leaves the view
        // as generate set it up.
        if (state == 0) {
            mLoadingAndRetryManager.showLoading();
        } else if (state == 1) {
            mLoadingAndRetryManager.showContent();
        }
    }


    /**
     * Same as the overload above, except that the retry view, and through setDataErrorEvent the
     * data-error view too, also shows des in m_tv_name.
     */
    public void setLoadingAndRetryManager(View targetView, final int resId, final String loadingMessage, int state, final String des) {
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(targetView, new OnLoadingAndRetryListener() {

            /****没有数据显示的view*****/
            @Override
            public void setEmptyEvent(View emptyView) {
                try {
                    ImageView iv_loading = (ImageView) emptyView.findViewById(R.id.id_iv_loading);
                    if (resId != 0)
                        iv_loading.setImageResource(resId);

                    TextView id_tv_content = (TextView) emptyView.findViewById(R.id.id_tv_content);
                    if (!TextUtils.isEmpty(loadingMessage)) {
                        id_tv_content.setText("" + loadingMessage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            /****网络错误点击调用的view****/
            @Override
            public void setRetryEvent(View retryView) {
                try {

                    TextView m_tv_name = (TextView) retryView.findViewById(R.id.m_tv_name);
                    m_tv_name.setText(des);

                    View btn_retry = retryView.findViewById(R.id.id_btn_retry);
                    btn_retry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingAndRetryManager.showLoading();
                            BaseActivity.this.initNet();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            /****数据错误显示的view；可调用当前view*****/
            @Override
            public void setDataErrorEvent(View dataErrorView) {
                setRetryEvent(dataErrorView);
            }
        });
        if (state == 0) {
            mLoadingAndRetryManager.showLoading();
        } else if (state == 1) {
            mLoadingAndRetryManager.showContent();
        }

    }

    /**
     * Empty hook that the retry button calls; subclasses put their request code here.
     */
    public void initNet() {
    }

    public Activity getAppActivity(){
        return BaseActivity.this;
    }
}
