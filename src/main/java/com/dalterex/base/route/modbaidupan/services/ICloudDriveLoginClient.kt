/*
 * Cloud drive login operations, each taking the hosting BaseActivity; startLogin also receives a
 * VoidAction named targetAction.
 */
package com.dalterex.base.route.modbaidupan.services

import com.dalterex.base.ui.activity.BaseActivity
import com.dalterex.libs.comnutils.utils.callback.VoidAction

interface ICloudDriveLoginClient {

    fun logout(context: BaseActivity)

    fun startLogin(context: BaseActivity, targetAction: VoidAction)

    fun navigateApp(context: BaseActivity)
}
