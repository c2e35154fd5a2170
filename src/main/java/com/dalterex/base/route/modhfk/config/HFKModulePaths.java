/*
 * Declares path values identical to those in HonnModulePaths.
 */
package com.dalterex.base.route.modhfk.config;

public interface HFKModulePaths {
    String PATH_BRAND_LOGIN_HFK = "brand_login";
    String PATH_USER_VERIFY = "user_verify";
}
