/*
 * Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk, not served by any registry
 * here): listener of the auth flow, as the app calls it.
 */
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject json);
}
