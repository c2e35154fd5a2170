/*
 * Implements the component library's application lifecycle for the VIP module; both callbacks are
 * empty.
 */
package com.dalterex.modvip

import android.app.Application

import com.xiaojinzi.component.anno.ModuleAppAnno
import com.xiaojinzi.component.application.IApplicationLifecycle

@ModuleAppAnno
class VIPApplication : IApplicationLifecycle {
    override fun onCreate(app: Application) {
    }

    override fun onDestroy() {
    }
}
