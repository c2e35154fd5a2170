/*
 * Registered through ServiceAnno as the VIPFragmentServices implementation, it builds a
 * FragmentCommonTab from a title string, a normal and a selected icon, and a fragment.
 */
package com.dalterex.modvip.route.services

import com.dalterex.app.core.modules.base.model.FragmentCommonTab
import com.dalterex.base.route.modvip.services.VIPFragmentServices
import com.dalterex.base.ui.activity.BaseActivity
import com.dalterex.modvip.R
import com.dalterex.modvip.account.home.VMeTabFragment
import com.xiaojinzi.component.anno.ServiceAnno

/**
 * Hands the main tab pager the "Me" tab.
 */
@ServiceAnno(VIPFragmentServices::class)
class VIPFragmentServicesImpl : VIPFragmentServices {

    override fun getMeFragment(activity: BaseActivity): FragmentCommonTab {
        // A new VMeTabFragment is made on every call, so two calls give two separate fragment
        // instances.
        return FragmentCommonTab(R.string.tab_me, R.drawable.tab_me, R.drawable.tab_me_selected, VMeTabFragment())
    }
}
