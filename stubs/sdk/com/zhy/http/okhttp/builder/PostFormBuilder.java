// Stand-in for the okhttputils 2.x SDK, which no registry serves: builds a form POST (multipart when files are added) for OkHttp 4.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Unlike okhttputils, whose form request wraps the built body so that upload progress reaches the
 * callback's inProgress on the main thread, this stub posts the body as built and never reports
 * upload progress.
 */
public class PostFormBuilder {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public RequestCall build() {
        final String u = url;
        final Map<String, String> p = new LinkedHashMap<>(params);
        final List<Object[]> f = new ArrayList<>(files);
        return new RequestCall(new Callable<Request>() {
            @Override
            public Request call() {
                RequestBody body;
                if (f.isEmpty()) {
                    FormBody.Builder form = new FormBody.Builder();
                    for (Map.Entry<String, String> e : p.entrySet()) form.add(e.getKey(), String.valueOf(e.getValue()));
                    body = form.build();
                } else {
                    MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (Map.Entry<String, String> e : p.entrySet()) multi.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                    for (Object[] file : f) {
                        String type = URLConnection.guessContentTypeFromName((String) file[1]);
                        multi.addFormDataPart((String) file[0], (String) file[1],
                                RequestBody.create((File) file[2], MediaType.parse(type == null ? "application/octet-stream" : type)));
                    }
                    body = multi.build();
                }
                return new Request.Builder().url(u).post(body).build();
            }
        });
    }
}
