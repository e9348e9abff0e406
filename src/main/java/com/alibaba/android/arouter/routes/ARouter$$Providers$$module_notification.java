/*
 * Lets ARouter find PushProvider by interface type. The key is IPushProvider's fully qualified
 * name, so a lookup by IPushProvider.class resolves to the same route that
 * /notification/pushservice registers.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.telrolia.module_notification.push.PushProvider;

import java.util.Map;

public class ARouter$$Providers$$module_notification implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.telrolia.baselib.provider.IPushProvider", RouteMeta.build(RouteType.PROVIDER, PushProvider.class, "/notification/pushservice", "notification", null, -1, Integer.MIN_VALUE));
  }
}
