/*
 * Sends HTTP requests through OkUtils for JSON bodies or through OkHttpUtils for multipart forms,
 * and every reply goes through CommResultCallback. The callback parses the shared response
 * envelope and calls onError when head.bcode is not 1. Otherwise it reads the listener's type
 * argument by reflection and parses data as T or as List<T>. On success the listener receives
 * onBefore, onResponse(data), onResponse(bean, data) and onAfter in that order; a business or
 * parse failure calls onError and then onAfter. One static Gson is used for all parsing.
 */
package cn.miritra.user.presenter.base;

import cn.miritra.user.bean.CommRspBean;
import cn.miritra.user.bean.RHead;
import cn.miritra.user.utils.GsonUtils;
import cn.miritra.user.utils.LG;
import cn.miritra.user.utils.StringUtils;
import cn.miritra.user.utils.okhttp.OkUtils;
import cn.miritra.user.utils.okhttp.StrCallback;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

public class BasePresenter {
    public static Gson gson = new Gson();
    /**
     * Page size, sent as a string by list requests such as TrafficPresenter.orderList.
     */
    public static final String LIMIT = "50";

    public <T> void post(final String url, String json, final OnNetListener<T> netListener) {
        // Unlike the postFile overloads this is an instance method, and the JSON body is passed to
        // OkUtils unchanged.
        OkUtils.post(url, json, new CommResultCallback(netListener));
    }

    public static <T> void postFile(final String url, String param, String filename, File file, final OnNetListener<T> netListener) {
        OkHttpUtils.post()//
                .addFile(param, filename, file)//
                .url(url)//
                .build()//
                .execute(new CommResultCallback(netListener));
    }

    public static <T> void postFile(final String url, String param, String filename, String key, File file, final OnNetListener<T> netListener) {
        PostFormBuilder builder = OkHttpUtils.post()//
                .addFile(param, filename, file)//
                .url(url);
        // The key is sent as a plain form field named "key" next to the file.
        builder.addParams("key", key);
        builder.build().execute(new CommResultCallback(netListener));
    }

    /**
     * 文件上传
     */
    public static <T> void postFile(final String url, String param, List<String> files, String key, final OnNetListener<T> netListener) {
        PostFormBuilder builder = OkHttpUtils.post();
        for (String path : files) {
            // Every path is sent under the same field name param, each with a name from
            // StringUtils.getFileName, so the form carries several parts that share one field
            // name.
            builder.addFile(param, StringUtils.getFileName(), new File(path));
        }
        builder.addParams("key", key);
        builder.url(url).build().execute(new CommResultCallback(netListener));
    }

    /**
     * 文件上传
     */
    public static <T> void postFile(final String url, Map<String, String> map, final OnNetListener<T> netListener) {
        PostFormBuilder builder = OkHttpUtils.post();
        //可以上传多个不同的文件
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Each map key is a form field and each value is a file path. Field names are distinct
            // because map keys are distinct.
            builder.addFile(entry.getKey(), StringUtils.getFileName(), new File(entry.getValue()));
        }
        builder.url(url);
        builder.build().execute(new CommResultCallback(netListener));
    }

    public static class CommResultCallback<T> extends StrCallback {
        /**
         * Holds the listener for one request. The listener may be null, and every callback checks
         * for that.
         */
        public OnNetListener<T> listener;

        public CommResultCallback(OnNetListener<T> listener) {
            this.listener = listener;
        }

        @Override
        public void onBefore(Request request) {
            if (listener != null) {
                listener.onBefore();
            }
        }

        @Override
        public void onSucceed(String json) {
            LG.e("CommResultCallback====onSucceed===json" + json);
            try {

                // This first parse is untyped and only reads head. Bad JSON or a null head throws
                // and reaches the outer catch, which reports onError(null, ...).
                CommRspBean commRspBean = gson.fromJson(json, CommRspBean.class);
                RHead rHead = commRspBean.head;

                // Any bcode other than 1 is a business failure: the server's bmessage goes to
                // onError together with the head, then onAfter runs, and data is never parsed.
                if (rHead.bcode != 1) {
                    if (listener != null) {
                        LG.e(rHead.bmessage + "");
                        listener.onError(rHead, rHead.bmessage);
                        listener.onAfter();
                    }
                    return;
                }
                if (listener != null) {
                    try {
                        // 从监听器的泛型父类取出数据类型；父类不带泛型时，取本类实现的
                        // OnNetListener<T>，或再往上一级找
                        Class<?> c = listener.getClass();
                        // For new DialogNetListener<TrafficData>(...){ }, the superclass is
                        // DialogNetListener<TrafficData>, so the loop is skipped and TrafficData
                        // is used. T is taken from the first type argument of the first
                        // parameterized superclass found, whatever that class is.
                        Type genType = c.getGenericSuperclass();
                        while (!(genType instanceof ParameterizedType)) {
                            // This runs when the superclass has no type arguments. A parameterized
                            // OnNetListener among this class's interfaces is used if present;
                            // otherwise the search moves up one class.
                            for (Type i : c.getGenericInterfaces()) {
                                if (i instanceof ParameterizedType && ((ParameterizedType) i).getRawType() == OnNetListener.class) genType = i;
                            }
                            if (genType instanceof ParameterizedType) break;
                            c = c.getSuperclass();
                            genType = c.getGenericSuperclass();
                        }
                        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

                        Type type = params[0];
                        // 如果用户传递的是普通类型
                        if (type instanceof Class) {
                            // For a plain class, the whole reply is parsed again as
                            // CommRspBean<T>, and its data goes to both onResponse forms in that
                            // order.
                            Class<T> clz = (Class<T>) params[0];
                            ParameterizedType pt = CommRspBean.type(CommRspBean.class, clz);
                            CommRspBean<T> t = gson.fromJson(json, pt);
                            listener.onResponse(t.data);
                            listener.onResponse(t, t.data);
                        } else {
                            //如果用户传递的是List<T>
                            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                            if (elementType instanceof Class) {
                                Class<T> clz = (Class<T>) elementType;
                                JSONObject jsonObject = new JSONObject(json);
                                String jArray = jsonObject.getJSONArray("data").toString();
                                List<T> data = GsonUtils.fromJsonArray(jArray, clz);
                                listener.onResponse((T) data);
                                // The bean passed here is the untyped first parse, with its data
                                // field set to the parsed list.
                                commRspBean.data = data;
                                listener.onResponse((CommRspBean<T>) commRspBean, (T) data);
                            }
                        }
                        listener.onAfter();
                    } catch (Exception e) {
                        // Failures in the typed parse, or thrown by the listener's own onResponse,
                        // are reported here with the head and followed by onAfter.
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(rHead, "数据有误，访问失败");
                            listener.onAfter();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onError(null, "数据有误，访问失败");
                    listener.onAfter();
                }
            }
        }

        @Override
        public void onError(Call call, Exception e) {
            // A network failure calls only onError, not onAfter; DialogNetListener dismisses its
            // dialog from its own onError.
            if (listener != null) {
                e.printStackTrace();
                listener.onError(null, "网络访问失败，请检查网络");
            }
        }
    }
}
