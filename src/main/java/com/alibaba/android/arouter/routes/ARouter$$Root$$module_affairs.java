package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_affairs implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // One module registers four groups. Each key must equal the group string inside that group's
    // routes.
    routes.put("affairs", ARouter$$Group$$affairs.class);
    routes.put("askgov", ARouter$$Group$$askgov.class);
    routes.put("convenient", ARouter$$Group$$convenient.class);
    routes.put("service", ARouter$$Group$$service.class);
  }
}
