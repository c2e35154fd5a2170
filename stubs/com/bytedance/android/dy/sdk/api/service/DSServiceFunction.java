// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): one named function of a service.
package com.bytedance.android.dy.sdk.api.service;

public abstract class DSServiceFunction {

    public abstract Object onInvoke(Object... args);
}
