/*
 * Registers PushClientServicesImp as the PushClientServices implementation for the "modpush"
 * module when the module is created, and unregisters it when the module is destroyed. The
 * registration and the removal use the same single key.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.dalterex.modpush.route.services.PushClientServicesImp;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ServiceGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

import com.dalterex.base.route.modpush.services.PushClientServices;

/**
 * 这是生成的一个服务,这个类是不应该手动修改的
 */
@Keep
@ComponentGeneratedAnno
@ServiceGeneratedAnno()
public final class ModpushServiceGenerated extends ModuleServiceImpl {

    @Override
    public String getHost() {
        // This host string identifies the "modpush" module that these service registrations belong
        // to.
        return "modpush";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // Registers a factory keyed only by PushClientServices. getRaw builds a new
        // PushClientServicesImp per call.
        ServiceManager.register(PushClientServices.class, new SingletonCallable<PushClientServicesImp>() {
            @Override
            public PushClientServicesImp getRaw() {
                return new PushClientServicesImp();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters by PushClientServices.class with no name, matching the key used in onCreate.
        // If a name were added there, it would have to be passed here too.
        ServiceManager.unregister(PushClientServices.class);
    }

}
