/*
 * Fills the login group with three activities and one provider, which the router finds by path
 * once the login root has pointed it at this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the "login" group. */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/login_activity", RouteMeta.build(RouteType.ACTIVITY, com.aldelia.ft.login.LoginActivity.class, "/login/login_activity", "login", null, -1, -2147483648));
    // This route and the user info route pass 1 as the last argument, where the other routes pass
    // Integer.MIN_VALUE.
    atlas.put("/login/setting_activity", RouteMeta.build(RouteType.ACTIVITY, com.aldelia.ft.login.ui.setting.SettingActivity.class, "/login/setting_activity", "login", null, -1, 1));
    atlas.put("/login/user_info_activity", RouteMeta.build(RouteType.ACTIVITY, com.aldelia.ft.login.ui.userinfo.UserInfoActivity.class, "/login/user_info_activity", "login", null, -1, 1));
    // The login module's provider table also registers this same class under an interface name.
    atlas.put("/login/login_service", RouteMeta.build(RouteType.PROVIDER, com.aldelia.ft.login.service.LoginServiceImpl.class, "/login/login_service", "login", null, -1, -2147483648));
  }
}
