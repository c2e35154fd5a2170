/*
 * Router interceptor that holds a route until cloud-drive login succeeds. It requires a
 * BaseActivity from the request and fails the chain if there is none. The original request
 * proceeds only from the login callback, so the route continues only if startLogin invokes that
 * callback.
 */
package com.dalterex.modgoogledrive.route.interceptor

import cloudupload.UploadComponentFactory
import com.dalterex.base.ui.activity.BaseActivity
import com.xiaojinzi.component.anno.InterceptorAnno
import com.xiaojinzi.component.impl.RouterInterceptor

@InterceptorAnno("cloud_alvania_user_login")
class CloudDriveInterceptor : RouterInterceptor {

    override fun intercept(chain: RouterInterceptor.Chain) {
        val activity = chain.request().rawOrTopActivity as? BaseActivity
        if (activity == null) {
            chain.callback().onError(IllegalArgumentException("can't found Context"))
            return
        }
        val driverFactory = UploadComponentFactory()
        val loginClient = driverFactory.cloudDriveLoginClient
        loginClient.startLogin(activity) {
            chain.proceed(chain.request())
        }
    }
}
