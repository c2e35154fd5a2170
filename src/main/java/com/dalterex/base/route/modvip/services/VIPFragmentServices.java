/*
 * Declares one lookup, getMeFragment, that returns a FragmentCommonTab built for the given
 * BaseActivity.
 */
package com.dalterex.base.route.modvip.services;

import com.dalterex.app.core.modules.base.model.FragmentCommonTab;
import com.dalterex.base.ui.activity.BaseActivity;

public interface VIPFragmentServices {
    public FragmentCommonTab getMeFragment(BaseActivity activity);
}
