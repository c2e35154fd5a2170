/*
 * Registers VIPFragmentServicesImpl as the VIPFragmentServices implementation for the "modvip"
 * module when the module is created, and unregisters it on destroy. The interface class alone is
 * the key.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.dalterex.modvip.route.services.VIPFragmentServicesImpl;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ServiceGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

import com.dalterex.base.route.modvip.services.VIPFragmentServices;

/**
 * 这是生成的一个服务,这个类是不应该手动修改的
 */
@Keep
@ComponentGeneratedAnno
@ServiceGeneratedAnno()
public final class ModvipServiceGenerated extends ModuleServiceImpl {

    @Override
    public String getHost() {
        return "modvip";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // No name argument is passed, so the interface class is the whole key. The
        // VIPFragmentServicesImpl instance is built only inside getRaw.
        ServiceManager.register(VIPFragmentServices.class, new SingletonCallable<VIPFragmentServicesImpl>() {
            @Override
            public VIPFragmentServicesImpl getRaw() {
                return new VIPFragmentServicesImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same class-only key that onCreate registered.
        ServiceManager.unregister(VIPFragmentServices.class);
    }

}
