/*
 * Adds "/service/entry" as a FRAGMENT route to ServiceFragment in group "service"; the
 * module_affairs root lists this class under the key "service", matching that group string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telrolia.module_affairs.service.ServiceFragment;

import java.util.Map;

public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/service/entry", RouteMeta.build(RouteType.FRAGMENT, ServiceFragment.class, "/service/entry", "service", null, -1, Integer.MIN_VALUE));
  }
}
