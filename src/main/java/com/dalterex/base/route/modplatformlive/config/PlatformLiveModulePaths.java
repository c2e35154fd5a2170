/*
 * Holds one string constant, a path key for the platform live list.
 */
package com.dalterex.base.route.modplatformlive.config;

public interface PlatformLiveModulePaths {
    String PATH_PLATFORM_LIVE_LIST ="platform_live_list";
}
