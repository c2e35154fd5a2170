package com.dalterex.base.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens.
 */
open class BaseActivity : AppCompatActivity() {

    @JvmField
    val TAG: String = javaClass.simpleName
}
