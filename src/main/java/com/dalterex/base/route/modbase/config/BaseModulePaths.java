/*
 * Route path constants for the base module's common activity and map address selection.
 */
package com.dalterex.base.route.modbase.config;

public interface BaseModulePaths {
    String PATH_COMMON_ACTIVITY = "common_activity";
    String PATH_COMMON_SELECT_MAP_ADDRESS = "common_select_map_address";
}
