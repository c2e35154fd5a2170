package com.xiaojinzi.component.impl;

import androidx.annotation.Keep;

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
    /**
     * Host for this module. Every key put below is built as scheme + "://app/" + path, so the keys
     * must stay in step with this string.
     */
    @Override
    public String getHost() {
        return "app";
    }

    @Override
    public void initMap() {
        // The parent's setup runs first, before any entry is added to routerBeanMap.
        super.initMap();
        String scheme = Component.getConfig().getDefaultScheme();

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
            routerBean.setTargetClass(MainActivity.class);
            routerBean.setPageInterceptors(new ArrayList<>(0));
            
            routerBeanMap.put(scheme + "://app/main", routerBean);
        }
    }
}
