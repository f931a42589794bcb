/*
 * Maps the path /web/web_activity to WebActivity, which the router reaches through the web root
 * table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the "web" group. */
public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No typed extras are declared, so the map argument is null.
    atlas.put("/web/web_activity", RouteMeta.build(RouteType.ACTIVITY, com.miritra.web.WebActivity.class, "/web/web_activity", "web", null, -1, -2147483648));
  }
}
