/*
 * Builds the route table for the "modweb" host. initMap puts four routes into the inherited
 * routerBeanMap, each keyed by the default scheme plus "://modweb/" and a path. Each route points
 * to one web activity class and has a blank description and no page interceptors.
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
public final class ModwebRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        return "modweb";
    }

    @Override
    public void initMap() {
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(com.dalterex.web.ui.WebActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://modweb/app_web", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(com.dalterex.web.ui.CSWebActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://modweb/app_cs_web", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(com.dalterex.web.ui.VHelperWebActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://modweb/app_help_web", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            // Unlike the three routes above, this route targets a class outside the ui package.
            bean.setTargetClass(com.dalterex.web.core.webview.CommonWebActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://modweb/app_common_web", bean);
        }
    }

}
