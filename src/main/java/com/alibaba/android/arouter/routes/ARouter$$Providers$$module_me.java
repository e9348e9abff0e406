/*
 * Maps the fully qualified IAccountProvider interface name to AccountProviderImpl, so the provider
 * can be found by type as well as by its "/login/accountservice" path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.telrolia.module_me.providerimpl.AccountProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$module_me implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is a plain string literal, so renaming or moving the interface requires changing
    // this text as well.
    providers.put("com.telrolia.baselib.provider.IAccountProvider", RouteMeta.build(RouteType.PROVIDER, AccountProviderImpl.class, "/login/accountservice", "login", null, -1, Integer.MIN_VALUE));
  }
}
