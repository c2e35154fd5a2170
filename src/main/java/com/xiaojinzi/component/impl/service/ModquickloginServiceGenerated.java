/*
 * Registers QuickLoginServicesImpl as the QuickLoginServices implementation for the
 * "modquicklogin" module when the module is created, and unregisters it on destroy. The interface
 * class alone is the key.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.dalterex.modquicklogin.route.services.QuickLoginServicesImpl;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ServiceGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

import com.dalterex.base.route.modquicklogin.services.QuickLoginServices;

/**
 * 这是生成的一个服务,这个类是不应该手动修改的
 */
@Keep
@ComponentGeneratedAnno
@ServiceGeneratedAnno()
public final class ModquickloginServiceGenerated extends ModuleServiceImpl {

    @Override
    public String getHost() {
        return "modquicklogin";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // No name argument is passed, so the interface class is the whole key. The implementation
        // is constructed only inside getRaw, not during registration.
        ServiceManager.register(QuickLoginServices.class, new SingletonCallable<QuickLoginServicesImpl>() {
            @Override
            public QuickLoginServicesImpl getRaw() {
                return new QuickLoginServicesImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes exactly the class-only key that onCreate registered.
        ServiceManager.unregister(QuickLoginServices.class);
    }

}
