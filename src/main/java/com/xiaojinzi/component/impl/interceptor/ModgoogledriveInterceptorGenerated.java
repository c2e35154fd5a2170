/*
 * Declares the interceptors of the "modgoogledrive" module. It maps one string key to the
 * CloudDriveInterceptor class and contributes no global interceptors.
 */
package com.xiaojinzi.component.impl.interceptor;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dalterex.modgoogledrive.route.interceptor.CloudDriveInterceptor;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.InterceptorGeneratedAnno;

import java.util.Collections;
import java.util.List;

/**
 * 这是生成的一个拦截器,这个类是不应该手动修改的
 */
@Keep
@ComponentGeneratedAnno
@InterceptorGeneratedAnno()
public final class ModgoogledriveInterceptorGenerated extends ModuleInterceptorImpl {

    /**
     * This host string is the same one ModgoogledriveServiceGenerated returns, so these
     * interceptors and that service class describe one module.
     */
    @Override
    public String getHost() {
        return "modgoogledrive";
    }

    @Override
    public void initInterceptorMap() {
        super.initInterceptorMap();
        // The base map is filled first, and then "cloud_alvania_user_login" is added as the key for
        // CloudDriveInterceptor.
        interceptorMap.put("cloud_alvania_user_login", CloudDriveInterceptor.class);
    }

    /**
     * Collections.emptyList returns an immutable list, so callers cannot add entries to it, and
     * this module adds no global interceptors.
     */
    @NonNull
    @Override
    public List<InterceptorBean> globalInterceptorList() {
        return Collections.emptyList();
    }

}
