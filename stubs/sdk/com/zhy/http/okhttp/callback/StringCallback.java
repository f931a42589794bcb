// Stand-in for the okhttputils 2.x SDK, which no registry serves: a callback that hands on the body as text.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
