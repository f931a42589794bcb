/*
 * Registers the two car store screens with the router by path, so navigating to either path opens
 * its activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the "carstore" group. */
public class ARouter$$Group$$carstore implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares businessId as the one typed extra this screen takes, while the map route below
    // declares none.
    atlas.put("/carstore/detail_activity", RouteMeta.build(RouteType.ACTIVITY, com.miritra.carstore.ui.detail.CarStoreDetailActivity.class, "/carstore/detail_activity", "carstore", new java.util.HashMap<String, Integer>() {{ put("businessId", 8); }}, -1, -2147483648));
    atlas.put("/carstore/map_activity", RouteMeta.build(RouteType.ACTIVITY, com.miritra.carstore.ui.map.CarStoreMapActivity.class, "/carstore/map_activity", "carstore", null, -1, -2147483648));
  }
}
