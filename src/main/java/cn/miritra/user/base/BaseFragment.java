/*
 * Base class for fragments that ties the Android lifecycle to network loading, a shared progress
 * dialog and image uploads. onAttach keeps the host activity and builds the dialog. onCreate
 * creates the Ajson helper with this fragment as its result listener and may fire the first
 * visible-time load. onViewCreated then runs initDatas, initViewUi and initNet in that order. The
 * flags mIsInit, mIsVisible and mIsFirstVisibleToUser are shared by onCreate and
 * setUserVisibleHint and decide when initNetIsVisibleToUser runs. A response carrying an OssBean
 * becomes an asynchronous OSS upload, whose outcome reaches onSuccessOSSImage or netRequestFialed.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.miritra.user.R;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.OssBean;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.TSUtil;
import cn.miritra.user.view.dialog.NetDialogManager;
import cn.miritra.user.view.loading.LoadingAndRetryManager;
import cn.miritra.user.view.loading.OnLoadingAndRetryListener;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment implements AjsonResult {
    /**
     * When a subclass sets this true, loadData calls initNetIsVisibleToUser on every visible hint
     * instead of only once; this class never sets it.
     */
    public boolean mIsFirstVisibleToUser = false;
    /**
     * Starts true, so a fragment that never receives a visibility hint still loads once from
     * onCreate; a false hint before onCreate defers that load.
     */
    public boolean mIsVisible = true;
    /**
     * True from onCreate until the one-time load has fired.
     */
    public boolean mIsInit = false;
    public Activity mContext;
    /**
     * Created in onCreate with this fragment as its AjsonResult listener.
     */
    public Ajson ajson;
    /**
     * Null before onAttach and after onDestroy; isDismissOrIsShow checks for that.
     */
    public NetDialogManager dialog;
    /**
     * Set by setLoadingAndRetryManager and null until then.
     */
    public LoadingAndRetryManager mLoadingAndRetryManager;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.mContext = context;
        if (context != null) {
            // This is the dialog that isDismissOrIsShow and onDestroy act on.
            dialog = new NetDialogManager(context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Ajson helper exists before any subclass hook runs, so initNet and
        // initNetIsVisibleToUser can use it.
        requestListen();
        mIsInit = true;
        // Example: with no earlier hint, mIsInit and mIsVisible are both true here, so loadData
        // fires the load once and clears both flags.
        loadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initNet runs last, after the views exist; the retry button reruns it later.
        initDatas();
        initViewUi(view);
        initNet();
    }

    /**
     * fragment在 ViewPage 中 什么时候可见就会调用
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mIsVisible = true;
            // Example: in a pager, a false hint before onCreate leaves mIsVisible false, so
            // onCreate skips the load; this true hint, with mIsInit still true, then fires it.
            loadData();
        } else {
            mIsVisible = false;
        }
    }

    private void loadData() {
        // The first branch is the one-shot load: it needs onCreate to have run and the fragment to
        // be visible, then clears both flags so later hints skip it. The second branch repeats the
        // load on each visible call, but only after a subclass sets mIsFirstVisibleToUser.
        if (mIsInit && mIsVisible && !mIsFirstVisibleToUser) {
            mIsInit = false;
            mIsVisible = false;
            initNetIsVisibleToUser();
        } else if (mIsFirstVisibleToUser && mIsVisible) {
            initNetIsVisibleToUser();
        }
    }

    /**
     * 初始化网络请求，界面对用户可见时执行
     */
    public void initNetIsVisibleToUser() {
        // By default this only logs; subclasses override it to start their visible-time requests.
        LG.e("ct================");
    }

    /**
     * 初始化网路
     */
    public void initNet() {

    }

    /**
     * 初始数据 在 initViewUi 之前初始数据
     */
    public void initDatas() {

    }


    /**
     * Called from the OSS success callback with the JSON of the response that produced the
     * OssBean; any exception it throws is caught and printed there.
     */
    public void onSuccessOSSImage(String json, PutObjectRequest request, PutObjectResult result) throws Exception {

    }


    /**
     * 请求失败时回调这个方法
     */
    @Override
    public void netRequestFialed() {

    }

    @Override
    public void netRequestSuccessed(final String json, Object serializable) {
        // Null payloads are ignored, and only an OssBean payload triggers work in this method.
        if (serializable == null) {
            return;
        }
        if (serializable instanceof OssBean) {
            OssBean ossBean = (OssBean) serializable;
            // Credentials come from the OssBean through STSGetter, so each upload builds a new
            // client from that response.
            OSS oss = new OSSClient(getContext(), Keys.AliyunOssEndpoint, new STSGetter(ossBean), STSGetter.getClientConfiguration());
            //压缩
            String bitmapPath = StringUtils.setCompressBiamp(ossBean.data.imageLocal);
            // The object key is ossBean.data.dir in the configured bucket, and the uploaded file
            // is the path returned by the compression step, not imageLocal directly.
            oss.asyncPutObject(new PutObjectRequest(Keys.AliyunOssBucketname, ossBean.data.dir, bitmapPath), new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                    try {
                        // json is the response that carried the OssBean, captured through the
                        // final parameter so subclasses can read more than the upload result.
                        onSuccessOSSImage(json, putObjectRequest, putObjectResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest putObjectRequest, ClientException e1, ServiceException e2) {
                    // A failed upload shows a toast and goes through netRequestFialed, so
                    // subclasses handle it like a failed request; the exceptions are only logged.
                    TSUtil.show("网络异常，暂不能上传图片");
                    netRequestFialed();
                    // 请求异常
                    if (e1 != null) {
                        // 本地异常如网络异常等
                        e1.printStackTrace();
                        LG.e("CT===OSS=======" + e1.toString());
                    }
                    if (e2 != null) {
                        // 服务异常
                        LG.e("CT===OSS=======" + "ErrorCode=" + e2.getErrorCode() + "\nRequestId=" + e2.getRequestId()
                                + "\nHostId==" + e2.getHostId() + "\nRawMessage---" + e2.getRawMessage() + "\n" + e2.toString());
                    }
                }
            });
        }
    }

    private void requestListen() {
        ajson = new Ajson(this);
    }


    public void initViewUi(View rootView) {

    }

    @Override
    public void onStart() {
        // initEasyTracker runs before the framework's onStart.
        initEasyTracker();
        super.onStart();
    }

    public void initEasyTracker() {

    }

    /*
     *  @销毁
     * */
    @Override
    public void onDestroy() {
        // The dialog is dismissed and dropped before views are unbound, so any later
        // isDismissOrIsShow call does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }


    @Override
    public void startActivity(Intent intent) {
        // Every start from this fragment, openActivity included, plays the push-right transition
        // on the host activity; the transition is skipped when getActivity returns null.
        super.startActivity(intent);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    public void setText(TextView tv, String str) {
        // A null view or an empty string leaves the current text unchanged instead of clearing it.
        if (tv != null && !StringUtils.isEmpty(str)) {
            tv.setText("" + str);
        }
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        // Extras are added only when a bundle is given.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }


    /**
     * On API 19 and later the view gets top padding equal to the status bar height, and on older
     * versions all padding is reset to zero; left, right and bottom padding always become zero.
     */
    public void setTitlePadding(View view) {
        if (view == null) {
            return;
        }
        if (view == null) {
            return;
        }
        // 大于4.4才有
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 如果有导航栏，设置一个padding值
            view.setPadding(0, getStatusBarHeight(), 0, 0);
        } else {
            view.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 获取到状态栏的高度
     */
    public int getStatusBarHeight() {
        // Reads the framework's hidden status_bar_height dimension id by reflection and converts
        // it to pixels for the current resources. Any failure is printed and yields 0, so
        // setTitlePadding then adds no top padding.
        try {
            // 这里一定要写包名com.android.internal.R，contex包里面是没有这个内容的
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The static field holds a resource id, parsed here from its string form before the
            // lookup.
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Checks isShowing so that repeated calls with the same flag do nothing; a null dialog is
     * ignored.
     */
    public void isDismissOrIsShow(boolean isShow) {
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

    public Fragment getFragment() {
        return this;
    }

    /**
     * 网络状态,根据网络请求成功或失败设置
     *
     * @param contentView 显示内容的 View
     */
    public void setLoadingAndRetryManager(View contentView, final int resId, final String text, int netStatus) {
        // Each call builds a new manager around contentView and replaces the field; resId and text
        // customise the empty view.
        mLoadingAndRetryManager = LoadingAndRetryManager.generate(contentView, new OnLoadingAndRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                try {
                    // A retry layout without this id throws, and the exception is caught and
                    // printed instead of crashing.
                    View retryBtn = retryView.findViewById(R.id.id_btn_retry);
                    retryBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry shows the loading state and reruns initNet, so initNet must be
                            // safe to call more than once.
                            mLoadingAndRetryManager.showLoading();
                            initNet();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                try {
                    ImageView imageView = (ImageView) emptyView.findViewById(R.id.id_iv_loading);
                    // A resId of 0 or an empty text keeps the empty layout's defaults.
                    if (resId != 0) {
                        imageView.setImageResource(resId);
                    }
                    TextView textView = (TextView) emptyView.findViewById(R.id.id_tv_content);
                    if (!TextUtils.isEmpty(text)) {
                        textView.setText("" + text);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void setDataErrorEvent(View errorView) {
                // The error view is wired like the retry view, so it needs the same retry button
                // id.
                setRetryEvent(errorView);
            }
        });
        // 0：加载中，1：显示内容
        if (netStatus == 0) {
            mLoadingAndRetryManager.showLoading();
        } else if (netStatus == 1) {
            // A netStatus other than 0 or 1 triggers neither call.
            mLoadingAndRetryManager.showContent();
        }
    }
}
