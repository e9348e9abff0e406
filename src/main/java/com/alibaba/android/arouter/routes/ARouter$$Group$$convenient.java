/*
 * Adds the single "/convenient/entry" route, binding it to a fragment class in group "convenient";
 * the module_affairs root registers this class under that same key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telrolia.module_affairs.convenient.ConvenientFragment;

import java.util.Map;

public class ARouter$$Group$$convenient implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/convenient/entry", RouteMeta.build(RouteType.FRAGMENT, ConvenientFragment.class, "/convenient/entry", "convenient", null, -1, Integer.MIN_VALUE));
  }
}
