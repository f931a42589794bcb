/*
 * Passes each string response through Base64.decode and hands the decoded text to the subclass's
 * onSucceed, so subclasses never receive the raw response text.
 */
package cn.miritra.user.okhttp;

import cn.miritra.user.utils.Base64;
import cn.miritra.user.utils.LG;

import com.zhy.http.okhttp.callback.StringCallback;

public abstract class StrCallback extends StringCallback{
    @Override
    public void onResponse(String response) {
        LG.print("RES=============================" + response);
        LG.print("RES==" + new String(Base64.decode(response)));
        onSucceed(new String(Base64.decode(response)));
    }


    public abstract void onSucceed(String result);
}
