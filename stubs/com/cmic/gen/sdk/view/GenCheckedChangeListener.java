/*
 * Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk, not served by any registry
 * here): listener of the auth flow, as the app calls it.
 */
package com.cmic.gen.sdk.view;



public interface GenCheckedChangeListener {
    void onCheckedChanged(boolean checked);
}
