/*
 * Declares two lookups that each take a BaseActivity. One returns an IQuickLoginClient and the
 * other an IQuickBindPhoneClient, so both clients are created with the same activity as their
 * host.
 */
package com.dalterex.base.route.modquicklogin.services;

import com.dalterex.app.core.modules.account.model.IQuickBindPhoneClient;
import com.dalterex.app.core.modules.account.model.IQuickLoginClient;
import com.dalterex.base.ui.activity.BaseActivity;

public interface QuickLoginServices {

    /**
     * 快速登录
     */
    IQuickLoginClient getQuickLoginClient(BaseActivity activity);

    /**
     * 快速绑定手机号
     */
    IQuickBindPhoneClient getQuickBindPhoneClient(BaseActivity activity);
}
