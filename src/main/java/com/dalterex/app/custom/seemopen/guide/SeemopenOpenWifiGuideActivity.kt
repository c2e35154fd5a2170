/*
 * Guide screen for adding a camera over Wi-Fi, with three buttons wired in initListener. Back
 * simply finishes. Help shows a confirm dialog. Go-to-camera opens the app/device_guide page for a
 * result. Only when that page returns RESULT_OK with both a Wi-Fi SSID and a password in its
 * extras are the two values forwarded to the add-device page; this guide then closes. Any other
 * outcome leaves the guide open.
 */
package com.dalterex.app.custom.seemopen.guide

import android.app.Activity
import android.view.View
import com.dalterex.app.R
import com.dalterex.app.databinding.ActivitySeemopenOpenWifiGuideBinding
import com.dalterex.base.ui.activity.AbsViewBindingActivity
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterResult
import ua.DialogFactory
import dialog.ConfirmDialog

/**
 * Wi-Fi 引导页
 */
@RouterAnno(host = "app", path = "device_guide_seem")
class SeemopenOpenWifiGuideActivity : AbsViewBindingActivity<ActivitySeemopenOpenWifiGuideBinding>() {

    /**
     * 点击返回
     */
    fun onBackClick(view: View) {
        finish()
    }

    /**
     * 点击帮助
     */
    fun onHelpClick(view: View) {
        // The factory receives the title and the "SEEM_STEP_NO" tag; the content and confirm text
        // are filled in afterwards, before show().
        val addDevDialog: ConfirmDialog =
            DialogFactory.createConfirmDialog(getActivityContext(), getActivityContext().getString(R.string.dialog_10), "SEEM_STEP_NO")
        addDevDialog.also {
            it.setContent(getActivityContext().getString(R.string.dialog_11))
            it.setConfirmText(getActivityContext().getString(R.string.cak_confirm))
            it.show()
        }
    }

    /**
     * 点击前往相机
     */
    fun onDeviceGuideClick(view: View) {
        // The random request code is what routes the returned activity result back into the
        // callback below.
        Router.with(this).host("app").path("device_guide").requestCodeRandom()
            .forwardForResult(object : BiCallback.BiCallbackAdapter<ActivityResult>() {
                override fun onSuccess(result: RouterResult?, response: ActivityResult?) {
                    val resultCode = response?.resultCode
                    val data = response?.data
                    // Only RESULT_OK is handled; a cancelled or other result code does nothing and
                    // the guide stays on screen.
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            // 连接类型需求的WIFI
                            val cameraWifiSSID = data?.extras?.getString(ModuleConstants.CAMERA_WIFI_SSID)
                            val cameraWifiPwd = data?.extras?.getString(ModuleConstants.CAMERA_WIFI_PWD)

                            // The SSID and the password must both be present; if either extra is
                            // missing, nothing is forwarded and the guide stays open.
                            if (cameraWifiSSID != null && cameraWifiPwd != null) {
                                // this@SeemopenOpenWifiGuideActivity is required because a plain
                                // this here refers to the anonymous callback object.
                                Router.with(this@SeemopenOpenWifiGuideActivity).host(RouterUrlDef.APP).path(RouterUrlDef.ACTIVITY_ADD_DEVICE_SYS_SEEM)
                                    .putExtra(ModuleConstants.CAMERA_WIFI_SSID, cameraWifiSSID)
                                    .putExtra(ModuleConstants.CAMERA_WIFI_PWD, cameraWifiPwd)
                                    .forward()
                                // Finishing right after the forward takes this guide off the back
                                // stack behind the add-device page.
                                finish()
                            }
                        }
                    }
                }

            })
    }

    override fun initListener() {
        super.initListener()
        binding.also {
            it.ivBack.setOnClickListener { v -> onBackClick(v) }
            it.tvHelp.setOnClickListener { v -> onHelpClick(v) }
            it.btnGoCamera.setOnClickListener { v -> onDeviceGuideClick(v) }
        }

    }
}
