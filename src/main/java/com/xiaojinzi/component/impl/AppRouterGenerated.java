/*
 * Registers five page routes for host "app" in the inherited routerBeanMap. initMap first runs the
 * parent's initMap and reads the default scheme once. It then adds one RouterBean per activity,
 * keyed by the scheme, then "://app/", then a path, each with an empty description and an empty
 * interceptor list.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.dalterex.app.custom.akeeyo.guide.AkeeyoSelectDeviceActivity;
import com.dalterex.app.custom.seemopen.guide.SeemopenOpenWifiGuideActivity;
import com.dalterex.app.custom.spedal.SpedalSelectTireCarTypeActivity;
import com.dalterex.app.ui.activity.AlbumSimpleActivity;
import com.dalterex.app.ui.activity.MainActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.RouterGeneratedAnno;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * 仅仅用于生成路由的类
 */
@Keep
@ComponentGeneratedAnno
@RouterGeneratedAnno
final public class AppRouterGenerated extends ModuleRouterImpl {
    @Override
    public String getHost() {
        // The same host text is written literally inside each key below, so changing it here does
        // not change those keys.
        return "app";
    }

    @Override
    public void initMap() {
        // The parent setup runs first, so these puts come after anything it does to the map.
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();

        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(SeemopenOpenWifiGuideActivity.class);
            // Each route gets its own new zero-capacity list, so no two routes share an
            // interceptor list.
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/device_guide_seem", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(AlbumSimpleActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/select_album", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(SpedalSelectTireCarTypeActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/activity.add_tire_car_spedal", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(MainActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/main", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(AkeeyoSelectDeviceActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            // All five paths differ, so none of these puts overwrites another entry made in this
            // method.
            routerBeanMap.put(scheme + "://app/device_guide_akeeyo", routerBean);
        }
    }
}
