/*
 * Stand-in for the China Mobile one-key login SDK (com.cmic.gen.sdk, not served by any registry
 * here): the SDK's log switch, under the minified class name the app calls.
 */
package com.cmic.gen.sdk.auth;

public class c_2 {
    static boolean debug;

    public static void setDebugMode(boolean enabled) {
        debug = enabled;
    }
}
