/*
 * Registers CloudDriveBZServicesImp as the CloudDriveBZServices implementation for the
 * "modgoogledrive" module on create, and unregisters it on destroy. The interface is imported from
 * a modbaidupan package, while the implementation comes from modgoogledrive.
 */
package com.xiaojinzi.component.impl.service;

import com.dalterex.base.route.modbaidupan.services.CloudDriveBZServices;

import android.app.Application;

import androidx.annotation.Keep;

import com.dalterex.modgoogledrive.route.service.CloudDriveBZServicesImp;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ServiceGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

/**
 * 这是生成的一个服务,这个类是不应该手动修改的
 */
@Keep
@ComponentGeneratedAnno
@ServiceGeneratedAnno()
public final class ModgoogledriveServiceGenerated extends ModuleServiceImpl {

    @Override
    public String getHost() {
        // This host is the same one ModgoogledriveInterceptorGenerated returns, so this service
        // and that interceptor belong to one module.
        return "modgoogledrive";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // The key is the interface class only, with no name, and getRaw is where the
        // implementation is constructed.
        ServiceManager.register(CloudDriveBZServices.class, new SingletonCallable<CloudDriveBZServicesImp>() {
            @Override
            public CloudDriveBZServicesImp getRaw() {
                return new CloudDriveBZServicesImp();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the class-only key that onCreate added.
        ServiceManager.unregister(CloudDriveBZServices.class);
    }

}
