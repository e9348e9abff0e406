/*
 * Registers one fragment route, "/xdy/news", to NewsFragment in group "xdy"; the module_news root
 * maps "xdy" to this class, and the path's first segment matches that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telrolia.module_news.news.NewsFragment;

import java.util.Map;

public class ARouter$$Group$$xdy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xdy/news", RouteMeta.build(RouteType.FRAGMENT, NewsFragment.class, "/xdy/news", "xdy", null, -1, Integer.MIN_VALUE));
  }
}
