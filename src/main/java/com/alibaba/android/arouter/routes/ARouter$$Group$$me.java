/*
 * Registers group "me" with a debug activity at "/me/debug" and a fragment at "/me/entry". Both
 * carry the group string "me", matching the first segment of their paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telrolia.module_me.MeFragment;
import com.telrolia.module_me.debug.MeActivity;

import java.util.Map;

public class ARouter$$Group$$me implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/me/debug", RouteMeta.build(RouteType.ACTIVITY, MeActivity.class, "/me/debug", "me", null, -1, Integer.MIN_VALUE));
    atlas.put("/me/entry", RouteMeta.build(RouteType.FRAGMENT, MeFragment.class, "/me/entry", "me", null, -1, Integer.MIN_VALUE));
  }
}
