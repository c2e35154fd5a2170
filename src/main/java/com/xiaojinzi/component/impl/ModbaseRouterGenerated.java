/*
 * Registers two page routes for host "modbase" in the inherited routerBeanMap. After the parent's
 * initMap runs, each activity is keyed by the default scheme, then "://modbase/", then a path,
 * with an empty description and interceptor list.
 */
package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.dalterex.base.map.CommonSelectMapAddressActivity;
import com.dalterex.base.ui.activity.CommonFragmentActivity;
import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.RouterGeneratedAnno;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

/**
 * 仅仅用于生成路由的类
 */
@Keep
@ComponentGeneratedAnno
@RouterGeneratedAnno
final public class ModbaseRouterGenerated extends ModuleRouterImpl {
    @Override
    public String getHost() {
        return "modbase";
    }

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();

        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(CommonSelectMapAddressActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://modbase/common_select_map_address", routerBean);
        }
        {
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("");
            routerBean.setTargetClass(CommonFragmentActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            // Map put replaces any existing value under an equal key.
            routerBeanMap.put(scheme + "://modbase/common_activity", routerBean);
        }
    }
}
