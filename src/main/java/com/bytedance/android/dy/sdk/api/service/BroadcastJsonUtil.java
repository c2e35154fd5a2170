/*
 * Helpers for org.json that never throw: parse failures and bad arguments produce null, an empty
 * object or a silent no-op. Typed conversion is delegated to a static Provider that must be
 * installed through setProvider first; until then fromJson returns null.
 */
package com.bytedance.android.dy.sdk.api.service;

import org.json.JSONObject;

public class BroadcastJsonUtil {
    public interface Provider {
        <T> T fromJson(Object json, Class<T> tClass);
    }

    private static Provider provider;

    public static <T> T fromJson(Object json, Class<T> tClass) {
        // Read once into a local, so a concurrent setProvider(null) cannot slip in between the
        // null check and the call.
        Provider current = provider;
        if (current != null) {
            return current.fromJson(json, tClass);
        }
        return null;
    }

    public static JSONObject jsonObject(String jsonString) {
        JSONObject jsonObject = jsonObjectNullable(jsonString);
        // Never returns null; null or unparsable input gives a new empty object.
        return jsonObject == null ? new JSONObject() : jsonObject;
    }

    /**
     * Returns null both for null input and for text that is not a JSON object, such as "[1]" or
     * "abc".
     */
    public static JSONObject jsonObjectNullable(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        JSONObject result = null;
        try {
            result = new JSONObject(jsonString);
        } catch (Exception e){
        }
        return result;
    }

    /**
     * A null json or key is ignored, and any exception from put is swallowed, so a rejected value
     * leaves the object unchanged.
     */
    public static void put(JSONObject json, String key, Object value) {
        if (json != null && key != null) {
            try {
                json.put(key, value);
            } catch (Exception e) {
            }
        }
    }

    public static void setProvider(Provider p) {
        provider = p;
    }
}
