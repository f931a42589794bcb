/*
 * Launches the QR scanner and routes its result. scanCode starts CaptureActivity for result with
 * SCANNIN_GREQUEST_CODE. The caller's result handler then passes the returned Intent to parseScan,
 * which reads the "result" extra. Links flagged with appHandle=1 open an in-app target, other http
 * links open in WebActivity, and anything else shows a toast.
 */
package cn.miritra.user.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.miritra.user.activity.WebActivity;
import cn.miritra.user.bean.main01.IndexTopicItems;
import cn.miritra.user.biz.holder.main.HeadLisenter;

import com.permission.Permission;
import com.permission.PermissionListenerAdapter;
import com.permission.XPermission;
import com.zxings.CaptureActivity;

/**
 * 扫描二维码跳转
 */
public class ScanUtil {
    /**
     * Result handlers must compare against this value to recognise scanner results.
     */
    public static final int SCANNIN_GREQUEST_CODE = 1;
    public static final String APP_HANDLE = "appHandle";
    public static final String TARGET_TYPE = "targetType";
    public static final String TARGET_ID = "targetId";

    /**
     * 解析扫描的二维码,根据约定的拼接参数进行跳转
     */
    public static void parseScan(Activity activity, Intent data) {
        if (data == null) return;
        if (activity == null) return;
        Bundle bundle = data.getExtras();
        String scanResult = bundle.getString("result");
        if (StringUtils.isEmpty(scanResult)) return;
        // The prefix check also matches "https". Non-link content is only reported with a toast.
        if (scanResult.startsWith("http")) {
            Uri parse = Uri.parse(scanResult);
            if ("1".equals(parse.getQueryParameter(APP_HANDLE))) {
                String targetType = parse.getQueryParameter(TARGET_TYPE);
                String targetId = parse.getQueryParameter(TARGET_ID);
                IndexTopicItems bean = new IndexTopicItems();
                bean.target_type = "" + targetType;
                bean.targetId = targetId;
                // The listener is invoked directly, with no clicked view.
                new HeadLisenter(activity, bean).onClick(null);
            } else {
                Intent scanWeb = new Intent(activity, WebActivity.class);
                scanWeb.putExtra("url", scanResult);
                activity.startActivity(scanWeb);

            }
        } else {
            TSUtil.show("没有" + scanResult + "二维码的信息");
        }
    }

    /**
     * 扫描二维码
     */
    public static void scanCode(final Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent();
        intent.setClass(activity, CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    /**
     * 申请相机权限后扫描二维码
     */
    public static void scanCode(final Fragment fragment) {
        // This form asks for the camera permission first and scans only if it is granted. Starting
        // from the fragment routes the result to the fragment's own result handler. The Activity
        // form asks for no permission.
        if (fragment == null || fragment.getActivity() == null) return;
        XPermission.with(fragment.getActivity()).permissions(Permission.CAMERA).request(new PermissionListenerAdapter() {
            @Override
            public void onSucceed() {
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), CaptureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
            }
        });

    }
}
