package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/** Services of the comm module, by the interface they are looked up with. */
public class ARouter$$Providers$$comm implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, com.aldelia.comm.arouter.JsonSerializationImpl.class, "/service/json", "service", null, -1, -2147483648));
  }
}
