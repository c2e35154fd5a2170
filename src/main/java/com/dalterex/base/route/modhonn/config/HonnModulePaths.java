/*
 * Declares the same constant names and values as HFKModulePaths, including PATH_BRAND_LOGIN_HFK.
 */
package com.dalterex.base.route.modhonn.config;

public interface HonnModulePaths {
    String PATH_BRAND_LOGIN_HFK = "brand_login";
    String PATH_USER_VERIFY = "user_verify";
}
