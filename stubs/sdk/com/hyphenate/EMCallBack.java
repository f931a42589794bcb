// Stand-in for the Hyphenate (Easemob) chat SDK, a chat service that tests must not reach: the result of an asynchronous call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
