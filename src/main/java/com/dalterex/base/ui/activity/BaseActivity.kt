package com.dalterex.base.ui.activity

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import com.dalterex.base.ui.fragment.BaseFragment

/**
 * Base of the app's screens.
 */
open class BaseActivity : AppCompatActivity() {

    @JvmField
    val TAG: String = javaClass.simpleName

    private var baseLoadingView: ProgressBar? = null

    fun getActivity(): Activity = this

    /** [statusBarColor] for the status bar (0 leaves it); [autoDarkModeEnable] gives dark status bar icons. */
    fun initStatusBar(statusBarColor: Int, autoDarkModeEnable: Boolean) {
        if (statusBarColor != 0) {
            window.statusBarColor = statusBarColor
        }
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = autoDarkModeEnable
    }

    fun setVisibleStatusBarMode(statusBarColor: Int, darkIcons: Boolean) {
        initStatusBar(statusBarColor, darkIcons)
    }

    /** Shows a progress indicator over the content until [dismissLoading]. */
    open fun showLoading(awaitTaskId: Int) {
        val view = baseLoadingView ?: ProgressBar(this).also {
            findViewById<ViewGroup>(android.R.id.content)!!.addView(
                it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            )
            baseLoadingView = it
        }
        view.visibility = View.VISIBLE
    }

    open fun dismissLoading() {
        baseLoadingView?.visibility = View.GONE
    }

    fun hideLoading() = dismissLoading()

    /** A fragment of this screen asked to close: it is removed (screens hosting one fragment finish instead). */
    open fun onFragmentFinish(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
