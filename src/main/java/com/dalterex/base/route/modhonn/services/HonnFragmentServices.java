/*
 * Supplies four FragmentCommonTab instances, each for a given BaseActivity. It parallels
 * HFKFragmentService, sharing the getMeFragment signature but offering its own other tabs.
 */
package com.dalterex.base.route.modhonn.services;

import com.dalterex.app.core.modules.base.model.FragmentCommonTab;
import com.dalterex.base.ui.activity.BaseActivity;

public interface HonnFragmentServices {
    //设备列表界面
    FragmentCommonTab getDeviceFragment(BaseActivity baseActivity);
    //充电地图界面
    FragmentCommonTab getChargingMapFragment(BaseActivity baseActivity);
    //商品列表界面
    FragmentCommonTab getGoodsFragment(BaseActivity baseActivity);
    //我的界面
    FragmentCommonTab getMeFragment(BaseActivity baseActivity);
}
