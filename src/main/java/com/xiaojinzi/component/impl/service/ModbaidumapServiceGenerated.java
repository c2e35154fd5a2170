/*
 * Registers BaiduMapServicesImpl as the BaiduMapService implementation for the "modbaidumap"
 * module under the extra name "baidu" when the module is created. It removes that same
 * class-and-name pair when the module is destroyed.
 */
package com.xiaojinzi.component.impl.service;

import mapservice.BaiduMapService;

import android.app.Application;

import androidx.annotation.Keep;

import com.dalterex.modbaidumap.impl.BaiduMapServicesImpl;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ServiceGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

/**
 * 这是生成的一个服务,这个类是不应该手动修改的
 */
@Keep
@ComponentGeneratedAnno
@ServiceGeneratedAnno()
public final class ModbaidumapServiceGenerated extends ModuleServiceImpl {

    @Override
    public String getHost() {
        return "modbaidumap";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // The second argument, "baidu", names this implementation, so the key is the pair of
        // interface class and name rather than the class alone. The instance is built only inside
        // getRaw.
        ServiceManager.register(BaiduMapService.class, "baidu", new SingletonCallable<BaiduMapServicesImpl>() {
            @Override
            public BaiduMapServicesImpl getRaw() {
                return new BaiduMapServicesImpl();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the same "baidu" name that was given at registration, so the class-and-name pair
        // matches the one added in onCreate.
        ServiceManager.unregister(BaiduMapService.class, "baidu");
    }

}
