/*
 * Registers ReviewServicesImpl as the ReviewServices implementation for the "modreview" module
 * when the module is created, and unregisters it when the module is destroyed. The same single
 * class-only key is used in both steps.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.dalterex.modreview.route.services.ReviewServicesImpl;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ServiceGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

import com.dalterex.base.route.modreview.services.ReviewServices;

/**
 * 这是生成的一个服务,这个类是不应该手动修改的
 */
@Keep
@ComponentGeneratedAnno
@ServiceGeneratedAnno()
public final class ModreviewServiceGenerated extends ModuleServiceImpl {

    @Override
    public String getHost() {
        // This host string identifies the "modreview" module that this registration belongs to.
        return "modreview";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // Registers a factory keyed only by ReviewServices. getRaw builds a new ReviewServicesImpl
        // per call.
        ServiceManager.register(ReviewServices.class, new SingletonCallable<ReviewServicesImpl>() {
            @Override
            public ReviewServicesImpl getRaw() {
                return new ReviewServicesImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters by ReviewServices.class with no name, the same key used in onCreate. Adding
        // a name to the registration would require passing the same name here as well.
        ServiceManager.unregister(ReviewServices.class);
    }

}
