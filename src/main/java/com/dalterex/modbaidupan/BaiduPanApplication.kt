/*
 * Module application lifecycle hook registered through ModuleAppAnno; its onCreate and onDestroy
 * callbacks do nothing.
 */
package com.dalterex.modbaidupan

import android.app.Application

import com.xiaojinzi.component.anno.ModuleAppAnno
import com.xiaojinzi.component.application.IApplicationLifecycle

@ModuleAppAnno
class BaiduPanApplication : IApplicationLifecycle {
    override fun onCreate(app: Application) {

    }

    override fun onDestroy() {
    }
}
