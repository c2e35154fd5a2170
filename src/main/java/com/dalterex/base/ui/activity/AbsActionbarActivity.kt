package com.dalterex.base.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Base of the app's screens with a title bar: the page title, the status bar style, the intent
 * extras hook and a loading indicator over the content.
 */
open class AbsActionbarActivity : BaseActivity() {

    private var loadingView: ProgressBar? = null


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = getPageTitle()
        if (title.isNotEmpty()) {
            setTitle(title)
        }
    }

    /** The title shown in the action bar; empty keeps the label. */
    open fun getPageTitle(): String = ""

    /** Reads the screen's arguments; the subclass calls it where it needs them. */
    open fun parseIntentExtras(extras: Bundle?): Boolean = true

    /** [color] for the status bar (0 leaves it), [lightBar] for dark status bar icons. */
    fun setStatusBarStyle(color: Int, lightBar: Boolean) {
        if (color != 0) {
            window.statusBarColor = color
        }
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightBar
    }

    fun showLoading(awaitTaskId: Int) {
        val view = loadingView ?: ProgressBar(this).also {
            it.setBackgroundColor(Color.TRANSPARENT)
            findViewById<ViewGroup>(android.R.id.content)!!.addView(
                it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            )
            loadingView = it
        }
        view.visibility = android.view.View.VISIBLE
        view.bringToFront()
    }

    fun hideLoading() {
        loadingView?.visibility = android.view.View.GONE
    }

}
