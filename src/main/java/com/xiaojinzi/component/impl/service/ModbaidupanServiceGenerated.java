/*
 * Binds the baidupan cloud-drive adapter to ServiceManager for the host's lifetime. onCreate
 * registers ICloudDriverAdapter under the name "baidupan", and onDestroy removes that same
 * interface and name pair.
 */
package com.xiaojinzi.component.impl.service;

import com.dalterex.base.route.modbaidupan.services.ICloudDriverAdapter;

import android.app.Application;

import androidx.annotation.Keep;

import com.dalterex.modbaidupan.baidu.BaiduCloudDriverAdapterServiceImp;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.ServiceGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

/**
 * 这是生成的一个服务,这个类是不应该手动修改的
 */
@Keep
@ComponentGeneratedAnno
@ServiceGeneratedAnno()
public final class ModbaidupanServiceGenerated extends ModuleServiceImpl {

    @Override
    public String getHost() {
        return "modbaidupan";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // The adapter is built inside getRaw, which SingletonCallable calls, so onCreate itself
        // creates no BaiduCloudDriverAdapterServiceImp.
        ServiceManager.register(ICloudDriverAdapter.class, "baidupan", new SingletonCallable<BaiduCloudDriverAdapterServiceImp>() {
            @Override
            public BaiduCloudDriverAdapterServiceImp getRaw() {
                return new BaiduCloudDriverAdapterServiceImp();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same interface class and the name "baidupan" as the register call in onCreate.
        ServiceManager.unregister(ICloudDriverAdapter.class, "baidupan");
    }

}
