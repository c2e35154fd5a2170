/*
 * Registers this module's one route: under host "modplatformlive", the platform live list screen,
 * with an empty description and no page interceptors.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.RouterGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

@Keep
@RouterGeneratedAnno
@ComponentGeneratedAnno
public final class ModplatformliveRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        return "modplatformlive";
    }

    @Override
    public void initMap() {
        super.initMap();
        // The scheme is read when the map is built, so each route key has the form scheme +
        // "://modplatformlive/platform_live_list".
        String scheme = Component.getConfig().getDefaultScheme();
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(com.dalterex.modplatformlive.ui.LivePlatformListActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // The host part of this key repeats the value getHost returns.
            routerBeanMap.put(scheme + "://modplatformlive/platform_live_list", bean);
        }
    }

}
