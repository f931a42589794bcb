/*
 * Turns an OkHttp response whose body is Base64 text into a bean: the body is decoded, logged,
 * then parsed by Gson into the type the subclass fixes as its type argument, and request failures
 * are printed before TSUtil.show() runs.
 */
package cn.miritra.user.utils.okhttp;

import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.TSUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.aldelia.comm.utils.Base64;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BeanCallback<T> extends Callback<T> {

    /**
     * Decodes the Base64 response body and parses it into the bean type of the subclass.
     */
    @Override
    public T parseNetworkResponse(Response response) throws IOException {
        Gson gson = new Gson();
        // Works only when the runtime class directly extends a concrete parameterization, e.g. new
        // BeanCallback<User>() {}; a raw subclass makes this cast fail.
        Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        byte[] binaryData = Base64.decode(response.body().string());
        String json = new String(binaryData);
        LG.print("BeanCallback====parseNetworkResponse=" + json);
        T t = null;
        try {
            t = gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // Null when the decoded text is not valid JSON for the type.
        return t;
    }

    @Override
    public void onError(Call call, Exception e) {
        e.printStackTrace();
        TSUtil.show();
    }
}
