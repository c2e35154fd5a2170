/*
 * Registers the four service implementations of the "app" module with ServiceManager when the
 * module is created, and removes them when it is destroyed. Each registration is keyed by an
 * interface class and given a SingletonCallable, whose getRaw builds the implementation, so no
 * instance is made at registration time. onDestroy unregisters exactly the four interface classes
 * that onCreate registers, so the two lists have to be changed together.
 */
package com.xiaojinzi.component.impl.service;

import appservice.DeviceAbilityService;
import appservice.PrivacyPolicyUrlService;
import appservice.ThirdLoginService;
import appservice.JSBridgeService;

import android.app.Application;

import androidx.annotation.Keep;

import com.dalterex.app.ui.custom.suichepai.services.SuiChePaiJSBridgeService;
import com.dalterex.app.ui.fw.services.AppDeviceAbilityServicesImp;
import com.dalterex.app.ui.fw.services.AppPrivacyPolicyUrlServiceImpl;
import com.dalterex.app.ui.fw.services.AppThirdLoginServicesImp;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ServiceGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

/**
 * 这是生成的一个服务,这个类是不应该手动修改的
 */
@Keep
@ComponentGeneratedAnno
@ServiceGeneratedAnno()
public final class AppServiceGenerated extends ModuleServiceImpl {

    @Override
    public String getHost() {
        return "app";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // JSBridgeService is served by SuiChePaiJSBridgeService. The implementation type appears
        // both as the generic argument and as the return type of getRaw, so the two must agree.
        ServiceManager.register(JSBridgeService.class, new SingletonCallable<SuiChePaiJSBridgeService>() {
            @Override
            public SuiChePaiJSBridgeService getRaw() {
                return new SuiChePaiJSBridgeService();
            }
        });
        // None of these four calls passes a name, unlike the "baidu" registration in the map
        // module, so each interface class on its own is the key.
        ServiceManager.register(ThirdLoginService.class, new SingletonCallable<AppThirdLoginServicesImp>() {
            @Override
            public AppThirdLoginServicesImp getRaw() {
                return new AppThirdLoginServicesImp();
            }
        });
        ServiceManager.register(DeviceAbilityService.class, new SingletonCallable<AppDeviceAbilityServicesImp>() {
            @Override
            public AppDeviceAbilityServicesImp getRaw() {
                return new AppDeviceAbilityServicesImp();
            }
        });
        ServiceManager.register(PrivacyPolicyUrlService.class, new SingletonCallable<AppPrivacyPolicyUrlServiceImpl>() {
            @Override
            public AppPrivacyPolicyUrlServiceImpl getRaw() {
                return new AppPrivacyPolicyUrlServiceImpl();
            }
        });
    }

    /**
     * Unregisters the same four keys, in the same order, that onCreate registered. Any key added
     * to onCreate needs a matching line here for it to be removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.unregister(JSBridgeService.class);
        ServiceManager.unregister(ThirdLoginService.class);
        ServiceManager.unregister(DeviceAbilityService.class);
        ServiceManager.unregister(PrivacyPolicyUrlService.class);
    }

}
