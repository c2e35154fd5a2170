package com.dalterex.app.core.modules.base.service;

import com.dalterex.app.core.modules.base.model.AppInfo;

/**
 * Holds the app's run-time info.
 */
public class ConfigMgr {

    public static final AppInfo appInfo = new AppInfo();
}
