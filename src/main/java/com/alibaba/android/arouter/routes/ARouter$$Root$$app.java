package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * ARouter's route index of this module (AROUTER_MODULE_NAME "app"), as arouter-compiler generates
 * it from the @Route annotations: group name to group class. Written by hand because
 * arouter-compiler 1.5.2 fails on an AndroidX-only class path without Jetifier (it looks up
 * android.support.v4.app.Fragment), which a Maven build has not. Keep it in step with the @Route
 * annotations. ARouter.init finds it by its package and name prefix.
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("scan", ARouter$$Group$$scan.class);
    }
}
