/*
 * Shared helpers held on one lazily created instance: update checks and APK install, WebView
 * setup, a transparent status bar, camera or album picking, and small confirm dialogs. The update
 * path runs updateApp, then findAllApkFile, then installAPK: updateApp waits the given delay,
 * fetches the latest version info, compares it with the installed and last-skipped version codes
 * and shows an update dialog. Confirming hands the download URL to findAllApkFile, which either
 * installs an already downloaded newer APK or starts UpdataService to fetch it. The instance flag
 * mIsUpdateApping blocks a second update from starting until installAPK clears it; the static
 * helpers use no instance state.
 */
package cn.miritra.user.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import cn.miritra.user.R;
import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.AppUpdataModel;
import cn.miritra.user.modelJsonRequest.Ajson;
import cn.miritra.user.modelJsonRequest.AjsonResult;
import cn.miritra.user.view.bdialog.QuickDialog;

import com.photo.photopicker.PhotoPicker;
import com.photo.photopicker.utils.ImageCaptureManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;

public class GeneralUtils {


    /**
     * Private so the only instance is the one the holder class creates.
     */
    private GeneralUtils() {
    }

    /**
     * Holder class: the JVM creates its instance the first time getInstance reads the field, so
     * creation is lazy and happens once.
     */
    public static class GeneralInstance {
        public static GeneralUtils instance = new GeneralUtils();
    }

    public static GeneralUtils getInstance() {
        return GeneralInstance.instance;
    }

    // 检查更新
    public void updateApp(final Activity activity, long delay, final boolean isToast) {

        // 是否正在下载
        if (mIsUpdateApping) {
            // Pressing update again while a download is pending only shows this toast and returns.
            TSUtil.show("正在下载中...");
            return;
        }

        // A Handler created without a looper argument binds to the calling thread's looper, so
        // this method must be called on a looper thread such as the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                new Ajson(new AjsonResult() {

                    @Override
                    public void netRequestSuccessed(String resultStr, Object obj) {
                        AppUpdataModel appUpdataModel = (AppUpdataModel) obj;
                        // Any server code other than "1", or a missing body, ends the check
                        // silently, even for a manual check.
                        if (appUpdataModel != null && appUpdataModel.data != null && "1".equals(appUpdataModel.head.code)) {
                            AppUpdataModel.AppInfoModel appInfoModel = appUpdataModel.data;
                            int appVersion = appInfoModel.appVersion;
                            String version = appInfoModel.version;
                            // The size and URL are kept on the instance because the dialog's
                            // button listener reads mApkUrl later, after this callback has
                            // returned.
                            mFileSize = appInfoModel.fileSize;
                            mApkUrl = appInfoModel.downloadUrl;
                            int isForceUpdate = appInfoModel.isForceUpdate; //是否强制更新 0 否  1 是
                            String remark = appInfoModel.remark;

                            int netVersion = 0;
                            final int netversionCode = appVersion;
                            int localVersionCode = 0;

                            // 获得当前版本号
                            try {
                                PackageManager pm = activity.getPackageManager();
                                String pkName = activity.getPackageName();
                                // The installed version code is compared with the server's
                                // appVersion; both are integer build codes, not the display string
                                // in version.
                                localVersionCode = pm.getPackageInfo(pkName, 0).versionCode;

                                netVersion = netversionCode;
                                String title = "新版本：V" + version;

                                // 之前更新的版本号，如果版本号一样就不提示了
                                int mIsFirstUpdateNetversionCodeData = SPUtils.getInt(mIsFirstUpdateNetversionCode, localVersionCode);
                                // The stored skipped code defaults to the installed code, so with
                                // no saved value the dialog appears only for a newer build. With
                                // installed 10, saved 12 and server 12, an automatic check
                                // (isToast false) stops here because 12 <= 12; a manual check goes
                                // on, and the next test shows the dialog because 12 > 10. With
                                // server 13, both kinds show it because 13 > 12.
                                if ((netVersion <= mIsFirstUpdateNetversionCodeData) && (!isToast)) {
                                    // 提示不用更新
                                    if (isToast) {
                                        TSUtil.show("暂无最新版本");
                                    }
                                } else {
                                    // 更新之前版本号没有被新的版本号更新掉，则重新更新
                                    if ((isToast) && (netVersion > localVersionCode) || (netVersion > mIsFirstUpdateNetversionCodeData)) {
                                        // 去更新并且把当前点击的版本号保存，可以不更新
                                        final MyDialog dialog = new MyDialog(activity, R.layout.dag_udpata, R.style.dialogct_add, title, remark);
                                        dialog.show();
                                        // isForceUpdate 0 shows the "later" button; any other
                                        // value hides it, so the user can only update or leave the
                                        // dialog.
                                        dialog.isShowNegative(isForceUpdate == 0 ? true : false);
                                        dialog.positive.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                // The flag is set before the file check so that a
                                                // repeated updateApp call during download hits the
                                                // early toast; within this file only installAPK
                                                // clears it.
                                                mIsUpdateApping = true;
                                                findAllApkFile(activity, mApkUrl, mFileApk);
                                            }
                                        });

                                        dialog.negative.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // Saving the server code as skipped makes later
                                                // automatic checks stay quiet until a higher code
                                                // appears; manual checks still compare against the
                                                // installed code.
                                                SPUtils.putInt(mIsFirstUpdateNetversionCode, netversionCode);
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.setOnDismissLinstener(new DialogInterface.OnDismissListener() {

                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                            }
                                        });
                                    } else {
                                        // 提示不用更新
                                        if (isToast) {
                                            TSUtil.show("暂无最新版本");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while reading the local package info or building the
                                // dialog is only printed, so no dialog appears.
                                e.printStackTrace();
                            }
                        }
                    }

                    // Network failures are ignored, including for manual checks, so the user gets
                    // no message.
                    @Override
                    public void netRequestFialed() {
                    }
                }).appversiongetLatestVersionInfo();
            }
        }, delay);
    }

    /**
     * Download URL from the last successful check; null until a check succeeds, and findAllApkFile
     * starts no download while it is null.
     */
    public String mApkUrl;
    /**
     * Built when the instance is created; the static path parts below are already set by then
     * because class initialization runs before any instance field initializer. It resolves to the
     * loadapk folder under external storage with the fixed APK name.
     */
    public File mFileApk = new File(android.os.Environment.getExternalStorageDirectory(), mApkFilePath + mApkFilePathApk);
    /**
     * Size reported by the server in the last check.
     */
    public long mFileSize = 0;
    /**
     * SharedPreferences key under which the last skipped server version code is stored.
     */
    public static String mIsFirstUpdateNetversionCode = "mIsFirstUpdateNetversionCode"; // 决定是否是第一进入更新对话框
    public static String mApkFilePath = "/loadapk/";
    public static String mApkFilePathApk = "aichexiaowu_c.apk"; // 下载的安装包文件名

    // 是否正在下载更新
    public boolean mIsUpdateApping = false;

    /**
     * 循环检查安装包是否存在最新版本，如果不存在就下载，如果下载过就直接用系统安装程序安装
     *
     * @param aContext
     * @param apkDownLoadPath
     * @param file
     */
    final void findAllApkFile(Context aContext, String apkDownLoadPath, File file) {

        // 安装包存在
        if (file.exists() && file.getName().toLowerCase().endsWith(".apk")) {

            // Entering this branch needs an existing file whose name ends in ".apk", compared
            // case-insensitively.
            String fileAbsolutePath  = file.getAbsolutePath();
            PackageManager pm = aContext.getPackageManager();
            // Parses the archive without installing it; a truncated or corrupt download gives null
            // and goes to the delete branch.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(fileAbsolutePath, PackageManager.GET_ACTIVITIES);

            // 从包中获取版本号
            if (packageInfo != null) {
                // The archive's ApplicationInfo is pointed at the file path.
                ApplicationInfo appInfo = packageInfo.applicationInfo;
                appInfo.sourceDir = fileAbsolutePath;
                appInfo.publicSourceDir = fileAbsolutePath;
                String packageName = packageInfo.packageName; // 得到安装包名
                String versionName = packageInfo.versionName; // 得到安装包版本名称
                int newPackageVersionCode = packageInfo.versionCode;
                String packageNametoLower = "";
                int localVersionCodetoLower = 0;

                // 得到当前应用版本号
                try {
                    // If this lookup fails, the package name stays "" and the version 0, so the
                    // name test below fails and the file is deleted and downloaded again.
                    PackageInfo info = aContext.getPackageManager().getPackageInfo(aContext.getPackageName(), 0);
                    localVersionCodetoLower = info.versionCode;
                    packageNametoLower = info.packageName;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 如果程序名字一样证明是同一应用程序  如果当前应用程序版本号小于安装包版本号，进行更新
                if (packageName.equals(packageNametoLower) && newPackageVersionCode > localVersionCodetoLower) {
                    // Installs only a package with the same name and a higher versionCode: an
                    // archive with code 15 over installed 14 installs, while one with code 14 is
                    // deleted and fetched again.
                    installAPK(aContext, Uri.fromFile(new File(fileAbsolutePath)));
                } else {
                    // 不进行更新，删除这个包
                    file.delete();
                    // 重新遍历
                    findAllApkFile(aContext, apkDownLoadPath, mFileApk);
                }
            } else {
                // 安装包无法解析
                file.delete();
                // 重新遍历
                findAllApkFile(aContext, apkDownLoadPath, mFileApk);
            }


        } else {

            // 下载的apk文件已存在就删除掉本地的，在下载服务器上最新版本
            if (file.exists()) {
                // A file that exists but does not end in .apk is removed before the download
                // starts.
                file.delete();
            }

            // 启动下载服务在下载
            if (apkDownLoadPath != null) {
                // The download itself runs in UpdataService, which receives the URL as a string
                // extra; the "" + prefix makes the extra a String.
                Intent intent = new Intent(aContext, UpdataService.class);
                intent.putExtra(UpdataService.UpdataServiceURl, "" + apkDownLoadPath);
                aContext.startService(intent);
            }
        }
    }

    // 跳转到系统自动安装
    public void installAPK(Context aContext, Uri apkDirectory) {
        // Clearing the flag here allows a later updateApp call to run a new check once the
        // installer has been opened.
        mIsUpdateApping = false;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("application/vnd.android.package-archive");

        // setType clears any data and setData clears any type, so only the final setDataAndType
        // call leaves both the URI and the package-archive MIME type set.
        intent.setData(apkDirectory);

        intent.setDataAndType(apkDirectory, "application/vnd.android.package-archive");
        // setFlags replaces all earlier flags with NEW_TASK alone, which starting an activity from
        // a non-activity Context requires.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        aContext.startActivity(intent);
    }

    //=========================================================================================================
    //webview加载页面

    public static void setwebView(final Activity activity, final ProgressBar myProgressBar, WebView webView, String url) {

        // A missing activity or WebView makes this a no-op.
        if (activity == null || webView == null) {
            return;
        }
        // Connectivity is checked once at setup, so the cache mode chosen below stays fixed even
        // if the network changes later.
        boolean netisok = (NetworkUtils.isConnected(activity));

        // 清除缓存 和 历史纪录
        if (netisok) {
            // Cache, history and form data are cleared only when online, so offline loads can
            // still read cached pages.
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
        }

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Exposes an AndroidJs object to page scripts under the name appCarC; it is added before
        // any URL loads.
        webView.addJavascriptInterface(new AndroidJs(activity), "appCarC");
        WebSettings webSettings = webView.getSettings();
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        //设置编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //有网络不使用缓存，无网络优先使用缓存
        webSettings.setCacheMode(netisok ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // 允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        webSettings.setDisplayZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // 点击链接继续在当前WebView中打开
        webView.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL in the same view keeps link navigation inside
            // this WebView instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view,int newProgress) {
                if (myProgressBar != null) {
                    // Progress 100 hides the bar; any lower value shows it again if hidden and
                    // updates it, so a new page load makes it reappear.
                    if (newProgress == 100) {
                        myProgressBar.setVisibility(View.GONE);
                    } else {
                        if (View.INVISIBLE == myProgressBar.getVisibility() || View.GONE == myProgressBar.getVisibility()) {
                            myProgressBar.setVisibility(View.VISIBLE);
                        }
                        myProgressBar.setProgress(newProgress);
                    }
                }
                // The superclass call runs after the bar is updated, keeping the SDK's own
                // progress handling.
                super.onProgressChanged(view, newProgress);
            }
        });

        // 获取的URL
        if (url != null && !url.isEmpty()) {
            // A null or empty URL only configures the view; the caller can load a page later.
            webView.loadUrl(url);
        }
    }

    /**
     * 透明
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void transparentStatusBar(Activity activity) {

        int version = Build.VERSION.SDK_INT;
        // API 21 is Lollipop: older versions only get the translucent status flag, newer ones draw
        // their own bar background and set the color to transparent.
        if (version < 21) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            // Drawing system bar backgrounds is needed for setStatusBarColor to take effect, and
            // the translucent-status flag is cleared because it would override the color.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    //展示系统的摄像头和相册

    /**
     * 如果返回为空，则直接选择图片，否则是拍照保存到系统的目录
     *
     * @param activity
     */
    public ImageCaptureManager openCameraOrGrallery(Activity activity, int source, int size, int picSize) {
        // Source 0 opens the camera and returns a capture manager; every other source opens the
        // photo picker and returns null.
        switch (source) {
            case 0://拍照
                if (PhoneUtils.isSDcardExist()) {
                    // Created only when external storage exists; otherwise a toast is shown and
                    // null is returned.
                    ImageCaptureManager mCameraImageManager = new ImageCaptureManager(activity);
                    Intent intent;
                    try {
                        intent = mCameraImageManager.dispatchTakePictureIntent();
                        mCameraImageManager.start(intent, activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The manager is returned even if starting the camera threw, so the caller may
                    // hold a manager for a capture that never began.
                    return mCameraImageManager;
                } else {
                    TSUtil.show("没有内存卡");
                    return null;
                }
            default:
                // Picks up to size - picSize more photos: with a limit of 9 and 3 already chosen,
                // up to 6 can be picked, without camera or preview.
                PhotoPicker.builder().setPhotoCount(size - picSize).setShowCamera(false).setPreviewEnabled(false).start(activity);
                break;
        }
        return null;
    }

    /**
     * 提示
     *
     * @param activity
     * @param title
     * @param desc
     * @param commmit
     */
    public static void setOnlyDialog(final Activity activity, String title, String desc, String commmit) {
        // Does nothing without an activity.
        if (activity == null) return;
        // The "" + prefix makes each argument a String before it is set as text.
        final QuickDialog dialog = cn.miritra.user.view.bdialog.DialogUtil.build(activity).setContentView(R.layout.dialog_one)
                .setText(R.id.dialog_title, "" + title).setText(R.id.dialog_desc, "" + desc)
                .setText(R.id.dialog_commit, "" + commmit).create();

        // 没有描述就隐藏
        dialog.getView(R.id.dialog_desc).setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);

        // The dialog is shown before the click listener is attached; the single button only closes
        // it.
        dialog.show();

        // 点击监听
        dialog.setOnClickListener(R.id.dialog_commit, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 订单操作确认
     *
     * @param activity
     * @param actionType 0 取消订单 1 确认收货 2 删除订单
     * @param orderId
     * @param ajson
     */
    public static void setDialogOrder(final Activity activity, final int actionType, final String orderId, final Ajson ajson) {

        // Without an activity or request object no dialog appears, because the confirm button
        // would have nothing to send.
        if (activity == null || ajson == null) return;

        // The title follows the action type: 0 asks about cancelling, 1 about confirming receipt,
        // and any other value uses the delete question.
        final QuickDialog dialog = cn.miritra.user.view.bdialog.DialogUtil.build(activity).setContentView(R.layout.dialog_two)
                .setText(R.id.dialog_desc, "")
                .setText(R.id.dialog_title, actionType == 0 ? "确定取消订单吗?" : (actionType == 1 ? "确认收货吗?" : "确定删除订单吗"))
                .show();

        // 隐藏描述
        dialog.getView(R.id.dialog_desc).setVisibility(View.GONE);

        dialog.setOnClickListener(R.id.dialog_cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnClickListener(R.id.dialog_commit, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only types 0, 1 and 2 send a request; any other type only closes the dialog.
                if (actionType == 0) {
                    ajson.orderunpaid(orderId); // 取消订单
                } else if (actionType == 1) {
                    ajson.orderreceiptuserconfirm(orderId); // 确认收货
                } else if (actionType == 2) {
                    ajson.orderdelete(orderId); // 删除订单
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * 拨打电话
     *
     * @param activity
     * @param phone1
     */
    public static void setDialogCall(final Activity activity, String phone1) {
        if (activity == null) return;

        // An empty or null number falls back to the number stored in Keys.
        final String phone = TextUtils.isEmpty(phone1) ? Keys.phoneNum : phone1;

        try {

            final QuickDialog dialog = cn.miritra.user.view.bdialog.DialogUtil.build(activity).setContentView(R.layout.dialog_two)
                    .setText(R.id.dialog_desc, "").setText(R.id.dialog_title, phone).setText(R.id.dialog_commit, "拨打").show();

            // 隐藏描述
            dialog.getView(R.id.dialog_desc).setVisibility(View.GONE);

            // 点击监听
            dialog.setOnClickListener(R.id.dialog_cancel, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // 拨打电话
            dialog.setOnClickListener(R.id.dialog_commit, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 跳转拨号界面
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    // 开启Activity
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call; if no app can handle it the error is caught and the
                        // dialog still closes.
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no dialer on this device
                    }
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
