package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.RouterGeneratedAnno;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;

@Keep
@RouterGeneratedAnno
@ComponentGeneratedAnno
public final class ModbaidupanRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        return "modbaidupan";
    }

    @Override
    public void initMap() {
        super.initMap();
        // Every route key below is built from this scheme, so changing the configured default
        // scheme changes all of them.
        String scheme = Component.getConfig().getDefaultScheme();
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(com.dalterex.modbaidupan.baidu.oauth.BaiduPanLoginProxyActivity.class);
            // An empty list sized zero: opening this page runs no page interceptors.
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://modbaidupan/activity.brand_login_baidupan", bean);
        }
    }

}
