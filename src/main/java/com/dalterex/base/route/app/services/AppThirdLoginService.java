/*
 * Returns a WechatLoginUseCase for a given Context.
 */
package com.dalterex.base.route.app.services;

import android.content.Context;

import thirdlogin.WechatLoginUseCase;

public interface AppThirdLoginService {
    WechatLoginUseCase getWechatLoginUserCase(Context context);
}
