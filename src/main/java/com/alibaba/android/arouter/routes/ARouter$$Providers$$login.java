package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/** Services of the login module, by the interface they are looked up with. */
public class ARouter$$Providers$$login implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.aldelia.comm.ft_login.ILoginProvider", RouteMeta.build(RouteType.PROVIDER, com.aldelia.ft.login.service.LoginServiceImpl.class, "/login/login_service", "login", null, -1, -2147483648));
  }
}
