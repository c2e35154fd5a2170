/*
 * Builds the route table for the "modvip" host. initMap puts six routes into the inherited
 * routerBeanMap, and each maps a path under the configured default scheme to one activity class.
 * Every route has a blank description and an empty page interceptor list, so none of these pages
 * has an interceptor. Each route is built in its own block, which lets the local name bean be
 * reused without a clash.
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
public final class ModvipRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        return "modvip";
    }

    @Override
    public void initMap() {
        // The parent's setup runs before any of the six entries below are put into routerBeanMap.
        super.initMap();
        // Every key below is this scheme plus "://modvip/" plus a path, so a different default
        // scheme moves all six routes together.
        String scheme = Component.getConfig().getDefaultScheme();
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(com.dalterex.modvip.feedback.VFeedbackSelectTypeActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://modvip/activity.feedback_select_type", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(com.dalterex.modvip.membership.VIPMemberShipActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://modvip/activity.vip_member_ship", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(com.dalterex.modvip.membership.VIPMemberShipDetailActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            // The detail page and its simple variant further down use separate keys and separate
            // classes. A put with a key that is already present would replace the earlier bean.
            routerBeanMap.put(scheme + "://modvip/activity.vip_member_ship_detail", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(com.dalterex.modvip.membership.RedemptionCodeActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://modvip/activity.redemption_code", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(com.dalterex.modvip.membership.VIPMemberShipDetailSimpleActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://modvip/activity.vip_member_ship_detail_simple", bean);
        }
        {
            RouterBean bean = new RouterBean();
            bean.setDesc("");
            bean.setTargetClass(com.dalterex.modvip.membership.VIPMemberShipSimpleActivity.class);
            bean.setPageInterceptors(new ArrayList<>(0));
            routerBeanMap.put(scheme + "://modvip/activity.vip_member_ship_simple", bean);
        }
    }

}
