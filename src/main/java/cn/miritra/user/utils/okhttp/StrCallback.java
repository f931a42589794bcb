/*
 * Base for string callbacks: each response is Base64-decoded before onSucceed gets it, and if
 * decoding throws, onSucceed gets the raw response text instead.
 */
package cn.miritra.user.utils.okhttp;

import com.aldelia.comm.utils.Base64;
import com.zhy.http.okhttp.callback.StringCallback;

public abstract class StrCallback extends StringCallback {

    public abstract void onSucceed(String result);

    @Override
    public void onResponse(String response) {
        try {
            byte[] binaryData = Base64.decode(response);
            String json = new String(binaryData);
            onSucceed(json);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback, so every response still reaches onSucceed exactly once.
            onSucceed(response);
        }
    }

}
