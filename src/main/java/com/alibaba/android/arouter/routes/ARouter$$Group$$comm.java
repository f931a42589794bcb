/*
 * Adds the one route of this group, which the app module's root table points to under the name
 * "comm".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the "comm" group. */
public class ARouter$$Group$$comm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path and group passed here must match the map key and this group's name.
    atlas.put("/comm/help_back_activity", RouteMeta.build(RouteType.ACTIVITY, cn.miritra.user.activity.me.MyHelpBackActivity.class, "/comm/help_back_activity", "comm", null, -1, -2147483648));
  }
}
