/*
 * Fills ARouter's table for the group "notification" with one provider route.
 * /notification/pushservice resolves to PushProvider, which the router creates as a service object
 * rather than opening a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telrolia.module_notification.push.PushProvider;

import java.util.Map;

public class ARouter$$Group$$notification implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/notification/pushservice", RouteMeta.build(RouteType.PROVIDER, PushProvider.class, "/notification/pushservice", "notification", null, -1, Integer.MIN_VALUE));
  }
}
