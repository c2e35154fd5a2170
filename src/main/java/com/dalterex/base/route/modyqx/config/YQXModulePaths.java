/*
 * Holds one string key for an account-setting activity, using the activity. prefix.
 */
package com.dalterex.base.route.modyqx.config;

public interface YQXModulePaths {

    String ACTIVITY_ACCOUNT_SETTING ="activity.account_setting_yqx";
}
