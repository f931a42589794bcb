// Stand-in for the FileCallBackAdapter callers import from okhttputils, which no registry serves: a FileCallBack whose failures are only logged.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class FileCallBackAdapter extends FileCallBack {
    public FileCallBackAdapter(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
    }
}
