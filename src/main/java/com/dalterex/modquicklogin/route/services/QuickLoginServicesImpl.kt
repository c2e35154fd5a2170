/*
 * Registers the QuickLoginServices implementation through ServiceAnno. Each call builds a new
 * QuickBindPhoneClient or QuickLoginClient for the given activity; nothing is cached between
 * calls.
 */
package com.dalterex.modquicklogin.route.services

import com.dalterex.base.ui.activity.BaseActivity
import com.dalterex.modquicklogin.QuickBindPhoneClient
import com.dalterex.modquicklogin.QuickLoginClient
import com.xiaojinzi.component.anno.ServiceAnno
import com.dalterex.base.route.modquicklogin.services.QuickLoginServices

@ServiceAnno(QuickLoginServices::class)
class QuickLoginServicesImpl : QuickLoginServices {

    override fun getQuickBindPhoneClient(activity: BaseActivity): QuickBindPhoneClient {
        return QuickBindPhoneClient(activity)
    }

    override fun getQuickLoginClient(activity: BaseActivity): QuickLoginClient {
        return QuickLoginClient(activity)
    }

}
