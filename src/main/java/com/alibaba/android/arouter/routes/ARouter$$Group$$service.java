/*
 * Registers the JSON serialization provider under /service/json. The comm provider table points to
 * the same class under the SerializationService interface name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the "service" group. */
public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/service/json", RouteMeta.build(RouteType.PROVIDER, com.aldelia.comm.arouter.JsonSerializationImpl.class, "/service/json", "service", null, -1, -2147483648));
  }
}
