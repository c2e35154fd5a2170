/*
 * Annotation type retained at runtime that holds module host names as all-lowercase strings
 * without separators.
 */
package com.dalterex.base.route.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ModuleHost {

    /**
     * "core" and "app" lack the "mod" prefix that every other host value carries.
     */
    String HOST_CORE = "core";
    String HOST_APP = "app";
    String HOST_MOD_BASE = "modbase";
    String HOST_MOD_EDITOR = "modeditor";
    String HOST_MOD_BAIDUPAN = "modbaidupan";
    String HOST_MOD_WEB = "modweb";
    String HOST_MOD_PUSH = "modpush";
    String HOST_MOD_VIP = "modvip";
    String HOST_MOD_ZX_SCAN = "modzxingscan";
    /**
     * HOST_MOD_HFK and HOST_MOD_HONN match the modhfk and modhonn packages, whose path interfaces
     * declare identical path strings.
     */
    String HOST_MOD_HFK = "modhfk";
    String HOST_MOD_GOOGLEDRIVE = "modgoogledrive";
    String HOST_MOD_YQX = "modyqx";
    String HOST_MOD_HONN = "modhonn";
    String HOST_MOD_QUICK_LOGIN = "modquicklogin";
    String HOST_MOD_PLATFORM_LIVE = "modplatformlive";
    String HOST_MOD_BAIDUMAP = "modbaidumap";
    String HOST_MOD_REVIEW = "modreview";
}
