// Stand-in for the Douyin broadcast SDK (com.bytedance.android, not served by any registry here): API level of the host-side facade.
package com.bytedance.android.dy.sdk.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DSApiVersion {
    int value();
}
