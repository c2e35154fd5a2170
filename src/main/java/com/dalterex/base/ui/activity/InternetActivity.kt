package com.dalterex.base.ui.activity

/**
 * Base of the screens that work with online services (live platforms...): a titled screen on the layout/init
 * hooks of AbsActionbarActivity.
 */
open class InternetActivity : AbsActionbarActivity()
