// Stand-in for the okhttputils 2.x SDK, which no registry serves: one prepared request, run by OkHttpUtils.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.concurrent.Callable;

import okhttp3.Request;

public class RequestCall {
    private final Callable<Request> request;

    public RequestCall(Callable<Request> request) {
        this.request = request;
    }

    public void execute(Callback<?> callback) {
        OkHttpUtils.getInstance().execute(request, callback);
    }
}
