/*
 * Asks the server for the latest Apath record for the installed app version and, when the reply's
 * version equals the phone's version name, downloads the file it points to. getApathDataFromNet
 * posts the version name, and its callback hands the returned ApathBean to loadApath. loadApath
 * checks the version again, Base64-decodes encryptUrl and fetches that URL into the directory from
 * getCacheFilePath, under the name from getFileName. Nothing is reported back to callers; download
 * errors only print a stack trace.
 */
package cn.miritra.user.biz;

import android.content.Context;
import android.os.Environment;

import cn.miritra.user.application.Keys;
import cn.miritra.user.bean.BaseRData;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.utils.JsonUtils;
import cn.miritra.user.utils.PhoneUtils;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.okhttp.BeanCallback;
import cn.miritra.user.utils.okhttp.OkUtils;

import com.aldelia.comm.utils.Base64;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 描述： 拉取相应的Apath
 */
public class ApathBiz {

    /**
     * Fires an asynchronous POST and returns at once; the body is the JSON of a BaseRData that
     * carries only the app version name.
     */
    public static void getApathDataFromNet(final Context context) {
        String url = Keys.BASE_URL + "/capi/sys/app/version/apath/getLatestVersionApath.json";
        BaseRData data = new BaseRData();
        data.version = PhoneUtils.getVersionName(context);
        String baseRData = JsonUtils.getBaseRData(data);
        OkUtils.post(url, baseRData, new BeanCallback<ApathData>() {
            @Override
            public void onResponse(ApathData apathData) {
                // A null reply or a null head ends quietly; only bcode 1 with a non-null data goes
                // on to the version comparison.
                if (apathData != null && apathData.head != null) {
                    // 成功并且不为空
                    if (apathData.head.bcode == 1 && apathData.data != null) {
                        // 跟手机的版本号一样才下载
                        ApathBean bean = apathData.data;
                        if (PhoneUtils.getVersionName(context).equals(bean.version))
                            loadApath(bean, context);
                    }
                }
            }
        });
    }

    /**
     * Public, so a bean can be loaded without the network query; the version check here repeats
     * the caller's so that direct calls also skip beans for another app version.
     */
    public static void loadApath(ApathBean bean, Context context) {
        if (!PhoneUtils.getVersionName(context).equals(bean.version))
            return;
        // new String(byte[]) decodes the bytes with the platform default charset.
        String url = new String(Base64.decode(bean.encryptUrl));

        // Only a decoded value beginning with "http" is fetched, which covers both http and https
        // URLs; anything else ends the call without a download.
        if (StringUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }

        // The file callback gets the target directory and file name up front, so the body is
        // written to getCacheFilePath plus getFileName(url); for example, a URL ending in /v2.zip
        // is saved as v2.zip in the apath directory.
        OkHttpUtils//
                .get()//
                .url(url)//
                .build()//
                .execute(new FileCallBack(getCacheFilePath(context), getFileName(url)) {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onResponse(File file) {
                        if (file == null) return;
                        if (!file.exists() || !file.isFile()) return;

                        try {
                            String absPath = file.getAbsolutePath();
                            if(StringUtils.isEmpty(absPath))
                                return;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void inProgress(float progress, long total) {
                    }
                });

    }

    public static String getFileName(String url) {
        int separatorIndex = url.lastIndexOf("/");
        String path = (separatorIndex < 0) ? url : url.substring(separatorIndex + 1,
                url.length());
        return path;
    }

    public static String getCacheFilePath(Context context) {
        File parentFile = null;
        // External storage is used only while its state is mounted; otherwise the app's private
        // cache directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            parentFile = new File(Environment.getExternalStorageDirectory() + "/acxw/data/apath");
        } else {
            parentFile = new File(context.getCacheDir() + "/apath");
        }
        // Creates the whole directory chain on first use so the download has a place to write.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        return parentFile.getAbsolutePath();
    }

    /**
     * Shape of the server reply: head carries bcode and bmessage, and data carries the Apath
     * record.
     */
    public static class ApathData {
        public RHead head;

        public ApathBean data;
    }

    public static class ApathBean {

        /**
         * Compared with the phone's version name; the trailing notes show the expected formats of
         * the two version fields.
         */
        public String version;// "1.0.1",
        public String apathVersion;// "1.0.1_0",
        public String remark;
        public String validateCode;
        public String encryptUrl;
    }
}
