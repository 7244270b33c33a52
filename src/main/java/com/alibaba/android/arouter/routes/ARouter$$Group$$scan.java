package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valvitec.redshop.shops.ui.CaptureActivity;
import com.valvitec.redshop.view.activity.ScanCodeActivity;

import java.util.Map;

/**
 * ARouter's routes of the group "scan", as arouter-compiler generates them from the @Route
 * annotations of CaptureActivity (the camera scan) and ScanCodeActivity (the shop's payment
 * code). See ARouter$$Root$$app for why it is written by hand.
 */
public class ARouter$$Group$$scan implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/scan/user/capture/path", RouteMeta.build(RouteType.ACTIVITY, CaptureActivity.class, "/scan/user/capture/path", "scan", null, -1, -2147483648));
        atlas.put("/scan/user/capturecode/path", RouteMeta.build(RouteType.ACTIVITY, ScanCodeActivity.class, "/scan/user/capturecode/path", "scan", null, -1, -2147483648));
    }
}
