/*
 * Holds two string keys for VIP membership activities, both using the activity. prefix.
 */
package com.dalterex.base.route.modvip.config;

public interface VIPModulePaths {
    String ACTIVITY_VIP_MEMBER_SHIP="activity.vip_member_ship";
    String ACTIVITY_VIP_MEMBER_SHIP_SIMPLE="activity.vip_member_ship_simple";
}
