package com.dalterex.base.ui.activity

import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Base of the app's screens with a title bar: the page title, the status bar style, the intent
 * extras hook and the layout/init hooks (the loading indicator is BaseActivity's).
 */
open class AbsActionbarActivity : BaseActivity() {


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = getPageTitle().ifEmpty { getTitleText() }
        if (title.isNotEmpty()) {
            setTitle(title)
        }
        // screens built on the layout/init hooks: layout, arguments (the intent extras), views, listeners, data
        val layoutId = getLayoutId()
        if (layoutId != 0) {
            setContentView(layoutId)
            parseArguments(intent.extras)
            initViews()
            initListeners()
            initData()
        }
    }

    /** The screen's title (as getPageTitle, for screens on the layout/init hooks). */
    open fun getTitleText(): String = ""

    /** The screen's layout; 0 leaves the content to the subclass. */
    open fun getLayoutId(): Int = 0

    /** Reads the screen's arguments (the intent extras); false is not acted on here. */
    open fun parseArguments(savedInstanceState: Bundle?): Boolean = true

    open fun initViews() {
    }

    open fun initListeners() {
    }

    open fun initData() {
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


}
