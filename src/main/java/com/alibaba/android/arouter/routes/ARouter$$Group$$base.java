/*
 * Fills the "base" group with four routes, three activities and one fragment. Each is keyed by
 * path and tagged with group "base", with no parameter-type map, priority -1 and the same extra
 * value.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telrolia.baselib.record.RecordActivity;
import com.telrolia.baselib.web.WebActivity;
import com.telrolia.baselib.web.WebFullScreenActivity;
import com.telrolia.baselib.web.XDYWebFragment;

import java.util.Map;

public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/record", RouteMeta.build(RouteType.ACTIVITY, RecordActivity.class, "/base/record", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/web", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/base/web", "base", null, -1, Integer.MIN_VALUE));
    // This is the one entry whose key differs from its stored path: the key "/base/webFullScreen"
    // keeps a capital S, while the path inside the RouteMeta is all lower case.
    atlas.put("/base/webFullScreen", RouteMeta.build(RouteType.ACTIVITY, WebFullScreenActivity.class, "/base/webfullscreen", "base", null, -1, Integer.MIN_VALUE));
    atlas.put("/base/webcontainer", RouteMeta.build(RouteType.FRAGMENT, XDYWebFragment.class, "/base/webcontainer", "base", null, -1, Integer.MIN_VALUE));
  }
}
