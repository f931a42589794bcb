/*
 * Registers the login interceptor with the router, with its priority as the map key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.aldelia.comm.arouter.LoginInterceptor;

import java.util.Map;

/** Interceptors of the comm module, by priority. */
public class ARouter$$Interceptors$$comm implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // A second interceptor put at key 1 would replace this entry, so each priority holds one
    // class.
    interceptors.put(1, LoginInterceptor.class);
  }
}
