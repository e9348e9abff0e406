/*
 * Registers the "login" group: an account provider under "/login/accountservice" and two
 * activities, reached by "/login/entry" and "/login/loginBySms".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telrolia.module_me.login.LoginActivity;
import com.telrolia.module_me.loginpwd.LoginPwdActivity;
import com.telrolia.module_me.providerimpl.AccountProviderImpl;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Same class and path as the module_me provider entry, so lookup by path here and lookup by
    // interface name there reach AccountProviderImpl.
    atlas.put("/login/accountservice", RouteMeta.build(RouteType.PROVIDER, AccountProviderImpl.class, "/login/accountservice", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/entry", RouteMeta.build(RouteType.ACTIVITY, LoginPwdActivity.class, "/login/entry", "login", null, -1, Integer.MIN_VALUE));
    // As with webFullScreen, the key is mixed case while the stored path is lower case.
    atlas.put("/login/loginBySms", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/loginbysms", "login", null, -1, Integer.MIN_VALUE));
  }
}
