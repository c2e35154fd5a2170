/*
 * Implements the component library's application lifecycle for the web module; both callbacks are
 * empty.
 */
package com.dalterex.web

import android.app.Application

import com.xiaojinzi.component.anno.ModuleAppAnno
import com.xiaojinzi.component.application.IApplicationLifecycle

@ModuleAppAnno
class WebApplication : IApplicationLifecycle {
    override fun onCreate(app: Application) {
    }

    override fun onDestroy() {
    }
}
