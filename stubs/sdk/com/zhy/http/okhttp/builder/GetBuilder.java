// Stand-in for the okhttputils 2.x SDK, which no registry serves: builds a GET request for OkHttp 4.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.concurrent.Callable;

import okhttp3.Request;

public class GetBuilder {
    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        final String u = url;
        return new RequestCall(new Callable<Request>() {
            @Override
            public Request call() {
                return new Request.Builder().url(u).get().build();
            }
        });
    }
}
