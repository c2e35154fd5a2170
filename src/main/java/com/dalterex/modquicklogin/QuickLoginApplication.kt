/*
 * Registers a module application lifecycle hook whose onCreate and onDestroy do nothing.
 */
package com.dalterex.modquicklogin

import android.app.Application
import com.xiaojinzi.component.anno.ModuleAppAnno
import com.xiaojinzi.component.application.IApplicationLifecycle

@ModuleAppAnno
class QuickLoginApplication : IApplicationLifecycle {

    override fun onCreate(app: Application) {
    }

    override fun onDestroy() {
    }
}
