/*
 * Immutable holder of an event name and optional JSON params, as consumed by
 * DouyinBroadcastBridge.handle, plus a factory for one outgoing event.
 */
package com.bytedance.android.openlive.broadcast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.api.service.BroadcastJsonUtil;

import org.json.JSONObject;

public class DouyinBroadcastEvent {

    @NonNull
    private final String eventName;

    @Nullable
    private final JSONObject params;

    public DouyinBroadcastEvent(@NonNull String eventName, @Nullable JSONObject params) {
        this.eventName = eventName;
        this.params = params;
    }

    @NonNull
    public String getEventName() {
        return eventName;
    }

    @Nullable
    public JSONObject getParams() {
        return params;
    }

    /**
     * Encodes the flag as the string "1" or "0" under "commentary_is_open", not as a JSON boolean;
     * for example, aiCommentaryIsOpen(true) carries {"commentary_is_open":"1"}.
     */
    @NonNull
    public static DouyinBroadcastEvent aiCommentaryIsOpen(boolean isOpen) {
        JSONObject jsonObject = new JSONObject();
        BroadcastJsonUtil.put(jsonObject, "commentary_is_open", isOpen ? "1" : "0");
        return new DouyinBroadcastEvent("H2D_AICommentaryIsOpen", jsonObject);
    }
}
