/*
 * Maps the single path of the zxing group to ZXingActivity, which the router reaches through the
 * zxing root table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the "zxing" group. */
public class ARouter$$Group$$zxing implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The first segment of the path matches the group name passed alongside it.
    atlas.put("/zxing/activity", RouteMeta.build(RouteType.ACTIVITY, com.miritra.zxing.ZXingActivity.class, "/zxing/activity", "zxing", null, -1, -2147483648));
  }
}
