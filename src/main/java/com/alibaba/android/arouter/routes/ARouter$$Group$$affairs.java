/*
 * Registers the "affairs" group's two routes into the path-keyed map passed to loadInto: a debug
 * activity and a fragment, each with a key that matches its stored path and group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telrolia.module_affairs.affairs.AffairsFragment;
import com.telrolia.module_affairs.debug.AffairsActivity;

import java.util.Map;

public class ARouter$$Group$$affairs implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/affairs/debug", RouteMeta.build(RouteType.ACTIVITY, AffairsActivity.class, "/affairs/debug", "affairs", null, -1, Integer.MIN_VALUE));
    // Stored as FRAGMENT, so navigating to this path returns a fragment instance rather than
    // starting an activity.
    atlas.put("/affairs/entry", RouteMeta.build(RouteType.FRAGMENT, AffairsFragment.class, "/affairs/entry", "affairs", null, -1, Integer.MIN_VALUE));
  }
}
