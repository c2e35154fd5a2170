/*
 * Registers a module-level application lifecycle hook with the component framework; onCreate and
 * onDestroy are both empty.
 */
package com.dalterex.modgoogledrive

import android.app.Application
import com.xiaojinzi.component.anno.ModuleAppAnno
import com.xiaojinzi.component.application.IApplicationLifecycle

@ModuleAppAnno
class GoogleDriveApplication : IApplicationLifecycle {
    override fun onCreate(app: Application) {}

    override fun onDestroy() {}
}
