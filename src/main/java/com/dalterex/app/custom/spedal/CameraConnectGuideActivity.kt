/*
 * Confirmation screen shown before camera discovery. Confirm sets the static
 * CameraTabFragment.isGotoDiscover flag, hides the soft keyboard and finishes with RESULT_OK.
 * Cancel finishes with RESULT_CANCELED. start() uses plain startActivity, so the result code only
 * reaches callers that launch this screen for a result themselves.
 */
package com.dalterex.app.custom.spedal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.dalterex.app.databinding.ActivityCameraConnectGuideBinding
import com.dalterex.app.ui.activity.fragment.CameraTabFragment
import com.dalterex.base.ui.activity.AbsViewBindingActivity
import com.dalterex.libs.comnutils.utils.Logger
import r9.ActivityUtils

/**
 * 相机连接引导页，确认后标记 CameraTabFragment 需要处理发现设备的逻辑
 */
class CameraConnectGuideActivity : AbsViewBindingActivity<ActivityCameraConnectGuideBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CameraConnectGuideActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun finishWithResult(isOk: Boolean) {
        // The result Intent has no extras; callers learn the outcome only from the result code.
        val result = Intent()
        setResult(if (isOk) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
        finish()
    }

    /**
     * 按钮回调
     */
    fun onConfirmClick(v: View?) {
        // The flag is static and set before finishing, so it stays true for whichever
        // CameraTabFragment reads it later; nothing in this class resets it.
        CameraTabFragment.isGotoDiscover = true
        ActivityUtils.hideSoftInput(this)
        finishWithResult(true)
        Logger.info(tag, "CameraTabFragment.isGotoDiscover set to true.")
    }

    /**
     * 返回按钮回调
     */
    fun onCancelClick(v: View?) {
        finishWithResult(false)
    }

    override fun initView() {
        super.initView()
        binding.also {
            it.btnConfirm.setOnClickListener { v->onConfirmClick(v) }
            it.btnCancel.setOnClickListener { v-> onCancelClick(v) }
        }
    }
}
