/*
 * Module lifecycle hook for the component framework, and both onCreate and onDestroy are empty.
 */
package com.dalterex.modreview

import android.app.Application
import com.xiaojinzi.component.anno.ModuleAppAnno
import com.xiaojinzi.component.application.IApplicationLifecycle

@ModuleAppAnno
class ReviewApplication : IApplicationLifecycle {
    override fun onCreate(app: Application) {
    }

    override fun onDestroy() {
    }

}
