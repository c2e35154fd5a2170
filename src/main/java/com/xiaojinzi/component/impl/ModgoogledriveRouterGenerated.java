/*
 * Builds the route table for the "modgoogledrive" host. initMap creates one RouterBean per page,
 * holding its target activity and its page interceptors, and stores it in the inherited
 * routerBeanMap. Each key is the configured default scheme, then "://modgoogledrive/", then a
 * path.
 */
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
public final class ModgoogledriveRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        return "modgoogledrive";
    }

    @Override
    public void initMap() {
        super.initMap();
        // The scheme is read once per initMap call and used in both keys, so both routes share
        // whatever default scheme the config holds at that moment.
        String scheme = Component.getConfig().getDefaultScheme();
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(com.dalterex.modgoogledrive.upload.CloudDriveUploadActivity.class);
            bean.setPageInterceptors(new ArrayList<>(1));
            // Only the upload route gets an interceptor, the one named "cloud_alvania_user_login";
            // the login route's list is empty.
            bean.getPageInterceptors().add(new PageInterceptorBean(0, "cloud_alvania_user_login"));
            routerBeanMap.put(scheme + "://modgoogledrive/upload_file_cloud_alvania", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(com.dalterex.modgoogledrive.google.oauth.GoogleDriveLoginProxyActivity.class);
            // An empty list rather than null marks this route as having no page interceptors.
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://modgoogledrive/activity.brand_login_google_drive", bean);
        }
    }

}
