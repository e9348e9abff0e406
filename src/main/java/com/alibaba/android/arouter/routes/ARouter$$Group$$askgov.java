/*
 * Fills ARouter's route table for the group "askgov". The router calls loadInto the first time a
 * path in this group is needed, and the one entry opens HotLineActivity for /askgov/hotline.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telrolia.module_affairs.askgov.hotline.HotLineActivity;

import java.util.Map;

/**
 * Routes for group "askgov".
 */
public class ARouter$$Group$$askgov implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/askgov/hotline", RouteMeta.build(RouteType.ACTIVITY, HotLineActivity.class, "/askgov/hotline", "askgov", null, -1, Integer.MIN_VALUE));
  }
}
