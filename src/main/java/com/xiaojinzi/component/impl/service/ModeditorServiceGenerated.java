/*
 * Registers EditorFragmentServicesImpl as the EditorFragmentServices implementation for the
 * "modeditor" module when the module is created. It unregisters it on destroy, using the interface
 * class alone as the key.
 */
package com.xiaojinzi.component.impl.service;

import com.dalterex.base.route.modeditor.services.EditorFragmentServices;

import android.app.Application;

import androidx.annotation.Keep;

import com.dalterex.modeditor.route.services.EditorFragmentServicesImpl;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ServiceGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

/**
 * 这是生成的一个服务,这个类是不应该手动修改的
 */
@Keep
@ComponentGeneratedAnno
@ServiceGeneratedAnno()
public final class ModeditorServiceGenerated extends ModuleServiceImpl {

    @Override
    public String getHost() {
        return "modeditor";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // No name argument is passed, unlike the map module's "baidu" registration, so the
        // interface class alone is the key. The instance is built inside getRaw, not at this
        // point.
        ServiceManager.register(EditorFragmentServices.class, new SingletonCallable<EditorFragmentServicesImpl>() {
            @Override
            public EditorFragmentServicesImpl getRaw() {
                return new EditorFragmentServicesImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same class-only key that onCreate registered.
        ServiceManager.unregister(EditorFragmentServices.class);
    }

}
