/*
 * Turns a response into a typed bean: the body text is passed through Base64.decode and then
 * parsed by Gson into the subclass's type argument. JSON syntax errors are rethrown as
 * IOException, and onError shows a default message.
 */
package cn.miritra.user.okhttp;

import cn.miritra.user.utils.Base64;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.TSUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class BeanCallback<T> extends Callback<T> {
    @Override
    public T parseNetworkResponse(Response response) throws IOException {
        Gson gson = new Gson();
        // Works only when the subclass names a concrete type directly, as in new
        // BeanCallback<BaseData>() {...}; a raw subclass fails this cast.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Type clazz = type.getActualTypeArguments()[0];
        String s = response.body().string();
        LG.print("JSON===是否加密，加密打印密文，========" + s);
        byte[] decode = Base64.decode(s);
        s = new String(decode);
        LG.print("res=" + s);
        T t = null;
        try {
            t = gson.fromJson(s, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            throw new IOException(e);
        }
        return t;
    }

    @Override
    public void onError(Call request, Exception e) {
        TSUtil.show();
    }
}
