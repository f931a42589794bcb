/*
 * Sends POST requests on the shared OkHttp client and reports the outcome to a library Callback.
 * post and postFile each build a request and hand it to execute. execute fires onBefore on the
 * main thread, enqueues the call, and on OkHttp's worker thread either parses the reply or turns
 * it into an error. Replies and errors are passed back to the main thread through one shared
 * Handler. A null callback is allowed: the request still runs, but nothing is reported.
 */
package cn.miritra.user.utils.okhttp;

import android.os.Handler;
import android.os.Looper;

import cn.miritra.user.utils.LG;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's POST calls on the shared OkHttp client. The body is the Base64 text of the JSON request
 * (as JsonUtils builds it, tagged by OkUtilsHelpNetParamet); the callback parses the reply off the
 * main thread and gets onBefore, onResponse and onError on the main thread.
 */
public class OkUtils {
    /**
     * Media type of every post body; the utf-8 charset decides how the body string is encoded.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Bound to the main looper and shared by all calls, so every delivery lands on the UI thread.
     */
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    public static <T> void post(String url, String json, Callback<T> callback) {
        // A null result from ParameterJudgement is sent as an empty body.
        String body = OkUtilsHelpNetParamet.getInstance().ParameterJudgement(url, json);
        RequestBody requestBody = RequestBody.create(JSON, body == null ? "" : body);
        execute(new Request.Builder().url(url).post(requestBody).build(), callback);
    }

    /** Uploads one file as the multipart part name (file name filename). */
    public static <T> void postFile(String url, String name, String filename, File file, Callback<T> callback) {
        // A multipart form with a single part, whose content is read from the file under a generic
        // binary type.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(name, filename, RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        execute(new Request.Builder().url(url).post(body).build(), callback);
    }

    private static <T> void execute(final Request request, final Callback<T> callback) {
        LG.print("OkUtils url=====" + request.url());
        // Called on the main thread, onBefore runs inline before the call is queued; from another
        // thread it is only posted, so it may run after the request has started.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onBefore(request);
            }
        });
        // enqueue returns at once; the methods below run on an OkHttp worker thread, not the UI
        // thread.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                fail(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A non-2xx reply is reported as an IOException such as "HTTP 404 <url>", and
                    // its body is not parsed; the finally block still closes it.
                    if (!response.isSuccessful()) {
                        fail(callback, call, new IOException("HTTP " + response.code() + " " + request.url()));
                        return;
                    }
                    // With no callback the reply is only closed.
                    if (callback == null) return;
                    // Parsing happens here on the worker thread; anything it throws reaches the
                    // catch and becomes onError.
                    final T t = callback.parseNetworkResponse(response);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(t);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, call, e);
                } finally {
                    // Runs on every path, including the early returns above, and comes after
                    // parseNetworkResponse has finished reading.
                    response.close();
                }
            }
        });
    }

    private static void fail(final Callback<?> callback, final Call call, final Exception e) {
        // Without a callback the error is dropped.
        if (callback == null) return;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e);
            }
        });
    }

    private static void runOnMain(Runnable r) {
        // Runs the task inline when already on the main thread, otherwise queues it on the main
        // Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else sMain.post(r);
    }
}
