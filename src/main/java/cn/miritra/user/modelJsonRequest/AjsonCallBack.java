/*
 * Abstract string callback that routes transport errors to an optional AjsonResult: onError logs,
 * prints the stack trace and calls netRequestFialed, while subclasses handle responses.
 */
package cn.miritra.user.modelJsonRequest;

import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.okhttp.StrCallback;

import okhttp3.Call;

public abstract class AjsonCallBack extends StrCallback {
    public AjsonResult ajsonResult;

    public AjsonCallBack(AjsonResult ajsonResult) {
        this.ajsonResult = ajsonResult;
    }

    @Override
    public void onError(Call call, Exception e) {
        LG.e("AjsonCallBack" + "====onError=================================");
        e.printStackTrace();
        netRequestFialed();
    }


    private void netRequestFialed() {
        if (ajsonResult != null) {
            // Exceptions thrown by the result handler are caught and logged so they do not escape
            // the error callback.
            try {
                ajsonResult.netRequestFialed();
            } catch (Exception e) {
                LG.e("AjsonCallBack" + "===Exception=========netRequestFialed");
                e.printStackTrace();
            }
        }
    }
}
