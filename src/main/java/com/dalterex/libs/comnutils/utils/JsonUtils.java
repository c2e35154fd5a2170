package com.dalterex.libs.comnutils.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /** The object that json describes, or null when json is empty or not valid for the class. */
    public static <T> T fromJson(Class<T> cls, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            Logger.error("JsonUtils", "fromJson " + cls.getSimpleName() + " failed", e);
            return null;
        }
    }

    /** The JSON text of obj (Gson's form). */
    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
