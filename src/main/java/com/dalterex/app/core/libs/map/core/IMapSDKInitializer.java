/*
 * Initializes and releases a map SDK against an Android Context; init may throw.
 */
package com.dalterex.app.core.libs.map.core;

import android.content.Context;

public interface IMapSDKInitializer {
    void init(Context context) throws Exception;

    void unInit(Context context);
}
