/*
 * Supplies three FragmentCommonTab instances, home, camera and me, each obtained for the given
 * BaseActivity.
 */
package com.dalterex.base.route.modhfk.services;

import com.dalterex.app.core.modules.base.model.FragmentCommonTab;
import com.dalterex.base.ui.activity.BaseActivity;

public interface HFKFragmentService {
    FragmentCommonTab getHomeFragment(BaseActivity baseActivity);

    FragmentCommonTab getCameraFragment(BaseActivity baseActivity);
    FragmentCommonTab getMeFragment(BaseActivity baseActivity);
}
