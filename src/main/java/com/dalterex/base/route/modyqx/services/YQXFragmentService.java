/*
 * Declares one lookup that returns a home FragmentCommonTab built for the given BaseActivity.
 */
package com.dalterex.base.route.modyqx.services;

import com.dalterex.app.core.modules.base.model.FragmentCommonTab;
import com.dalterex.base.ui.activity.BaseActivity;

public interface YQXFragmentService {

    FragmentCommonTab getHomeFragment(BaseActivity baseActivity);
}
