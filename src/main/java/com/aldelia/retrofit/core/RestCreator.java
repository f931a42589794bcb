package com.aldelia.retrofit.core;

import com.aldelia.retrofit.api.RestService;
import com.aldelia.retrofit.config.RestConfig;
import com.google.gson.Gson;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Holds the shared Gson, OkHttp client and RestService; the service is rebuilt when
 * RestConfig's base URL changes.
 */
public final class RestCreator {
  public static final Gson gson = new Gson();
  private static OkHttpClient client;
  private static RestService service;
  private static String serviceUrl;

  private RestCreator() {
  }

  public static Gson getGson() {
    return gson;
  }

  public static synchronized OkHttpClient getClient() {
    if (client == null) {
      client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
          .readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build();
    }
    return client;
  }

  public static synchronized RestService getService() {
    String url = RestConfig.INSTANCE.getBaseUrl();
    if (service == null || !url.equals(serviceUrl)) {
      serviceUrl = url;
      service = new Retrofit.Builder().baseUrl(url.endsWith("/") ? url : url + "/")
          .client(getClient())
          // replies reach the callbacks on the main thread, as Retrofit's Android platform does
          .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
          .build().create(RestService.class);
    }
    return service;
  }
}
