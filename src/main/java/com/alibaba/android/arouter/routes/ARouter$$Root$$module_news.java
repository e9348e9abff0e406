/*
 * Maps the group name "xdy" to the class whose loadInto fills that group's routes; this root
 * registers no other group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$module_news implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("xdy", ARouter$$Group$$xdy.class);
  }
}
