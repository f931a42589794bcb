/*
 * Loads one typed result per subclass by POSTing the subclass's JSON string to its URL with
 * OkHttp, with an optional file cache in front. loadData tries the cache only when isCache returns
 * true, and falls back to the network when the cache is missing or stale. A successful network
 * body is decoded and, when caching is on, written back. Responses are Base64 text; parseJson
 * decodes it and hands it to Gson, using the subclass's generic type argument as the target type.
 */
package cn.miritra.user.base;

import cn.miritra.user.application.Keys;
import cn.miritra.user.utils.FileUtils;
import cn.miritra.user.utils.LG;

import com.google.gson.Gson;
import com.aldelia.comm.utils.Base64;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseProtocol<T> {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Returns null when the cache gives nothing and the server replies with a non-success status.
     */
    public T loadData() throws Exception {
        if (isCache()) {
            T dataFromLocal = getDataFromLocal();
            if (dataFromLocal != null) {
                return dataFromLocal;
            }
        }
        return getDataFromNet();
    }

    /**
     * 从本地获取数据
     *
     * @return
     * @throws Exception
     */
    private T getDataFromLocal() throws Exception {
        // The cache file is keyed by getUrl alone, so subclasses with the same URL share one cache
        // whatever their request body.
        File file = FileUtils.getCacheFile(getUrl());
        if (!file.exists()) {
            return null;
        }
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(file));
            // The first line holds the save time in milliseconds; a missing or non-numeric first
            // line throws, and that exception propagates out of loadData.
            Long time = Long.valueOf(br.readLine());
            // Example: saved at t=1000 with DELAYED_TIME 5000, the entry is used while now is
            // below 6000; after that null is returned and loadData goes to the network.
            if (time + Keys.DELAYED_TIME > System.currentTimeMillis()) {
                String js = br.readLine();
                return parseJson(js);
            }
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    /**
     * 从网络获取数据
     *
     * @return
     * @throws Exception
     */
    private T getDataFromNet() throws Exception {
        RequestBody body = RequestBody
                .create(JSON, getJons());
        OkHttpClient okHttpClient = OkHttpUtils.getInstance().getOkHttpClient();
        Request request = new Request
                .Builder().url(getUrl()).post(body).build();
        LG.print("请求url=====" + getUrl());
        // execute is synchronous and blocks the caller, so loadData must not run on the Android
        // main thread.
        Response obj = okHttpClient.newCall(request).execute();
        if (obj.isSuccessful()) {
            String data = obj.body().string();
            T t = parseJson(data);
            if (isCache()) {
                // The cache stores the raw body, so parseJson can read it back the same way.
                saveCache(data);
            }
            return t;
        }
        // A non-success response closes the body and returns null without touching the cache.
        obj.body().close();
        return null;
    }

    private void saveCache(String data) throws Exception {
        File file = FileUtils.getCacheFile(getUrl());
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file));
            // 写入时间
            bw.write("" + System.currentTimeMillis());
            bw.write("\r\n");
            bw.write(data);
        } finally {
            if (bw != null) {
                bw.close();
            }
        }
    }

    /**
     * 子类重写
     *
     * @return
     */
    protected abstract String getUrl();

    /**
     * 返回由 json 组织的字符串，子类重写
     *
     * @return
     */
    protected abstract String getJons();

    /**
     * Caching is off unless a subclass overrides this.
     */
    public boolean isCache() {
        return false;
    }

    public T parseJson(String data) {
        if (data == null) return null;
        LG.e("response===========::" + new String(Base64.decode(data)));
        Gson gson = new Gson();
        // The target type is the first type argument of the runtime class's direct superclass, so
        // a protocol class must directly extend BaseProtocol with a concrete type argument.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return gson.fromJson(new String(Base64.decode(data)), type);
    }
}
