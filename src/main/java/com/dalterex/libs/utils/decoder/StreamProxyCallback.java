/*
 * Single-method callback that signals an error without passing any details.
 */
package com.dalterex.libs.utils.decoder;

public interface StreamProxyCallback {

    void onError();
}
