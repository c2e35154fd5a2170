/*
 * Turns named events arriving at the host into calls on overridable hooks. A caller passes either
 * a DouyinBroadcastEvent or a name and JSON params to handle. handle matches the name against
 * fixed "D2H_" strings, parses the params into a response model where one is needed, and invokes
 * the matching hook. Every hook is empty here, so a subclass overrides only the events it cares
 * about, and unknown names are ignored.
 */
package com.bytedance.android.openlive.broadcast;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.dy.sdk.api.DSTools;
import com.bytedance.android.dy.sdk.api.service.BroadcastJsonUtil;
import com.bytedance.android.openlive.broadcast.api.model.BaseResponse;
import com.bytedance.android.openlive.broadcast.api.model.ResumeLiveResp;
import com.bytedance.android.openlive.broadcast.api.model.StartLiveResp;

import org.json.JSONObject;

public abstract class DouyinBroadcastBridge {

    /**
     * Matching is exact and case-sensitive, and a name that fits no branch does nothing. For the
     * three model-based events, a null result from BroadcastJsonUtil.fromJson skips the hook, so
     * those hooks never receive a null response.
     */
    public void handle(@NonNull DouyinBroadcastEvent event) {
        String name = event.getEventName();
        JSONObject params = event.getParams();
        if ("D2H_OnMoreClick".equals(name)) {
            onMoreClick();
        } else if ("D2H_OnCloseClick".equals(name)) {
            onCloseClick();
        } else if ("D2H_OnCancelClick".equals(name)) {
            onCancelClick();
        } else if ("D2H_OnCreateResult".equals(name)) {
            StartLiveResp response = BroadcastJsonUtil.fromJson(params, StartLiveResp.class);
            if (response != null) {
                onCreateResult(response);
            }
        } else if ("D2H_OnContinueResult".equals(name)) {
            ResumeLiveResp response = BroadcastJsonUtil.fromJson(params, ResumeLiveResp.class);
            if (response != null) {
                onContinueResult(response);
            }
        } else if ("D2H_OnClosed".equals(name)) {
            // The "code" value goes through String.valueOf before DSTools.parseInt, so a number, a
            // string, or an absent key (which gives "null") all reach parseInt as text. With null
            // params, parseInt also receives "null".
            onClosed(DSTools.parseInt(String.valueOf(params != null ? params.opt("code") : null)));
        } else if ("D2H_OnError".equals(name)) {
            BaseResponse response = BroadcastJsonUtil.fromJson(params, BaseResponse.class);
            if (response != null) {
                onError(response.statusCode, response.prompts);
            }
        } else if ("D2H_IconClicked".equals(name)) {
            onIconClicked();
        } else if ("D2H_AICommentaryIsOpen".equals(name)) {
            onAICommentaryIsOpen();
        } else if ("D2H_OpenAIGuesture".equals(name)) {
            onOpenAIGuesture();
        } else if ("D2H_CloseAIGuesture".equals(name)) {
            onCloseAIGuesture();
        }
    }

    /**
     * Convenience overload that wraps the pair in an event and dispatches it through the same name
     * matching.
     */
    public void handle(@NonNull String name, @Nullable JSONObject params) {
        handle(new DouyinBroadcastEvent(name, params));
    }

    public void onMoreClick() {

    }

    public void onCloseClick() {

    }

    public void onCancelClick() {

    }

    public void onCreateResult(@NonNull StartLiveResp response) {

    }

    public void onContinueResult(@NonNull ResumeLiveResp response) {

    }

    public void onClosed(int code) {

    }

    public void onError(int code, @Nullable String message) {

    }

    public void onIconClicked() {

    }

    public void onAICommentaryIsOpen() {

    }

    public void onOpenAIGuesture() {

    }

    public void onCloseAIGuesture() {

    }

    @Deprecated
    public boolean canAttach(@NonNull Activity activity) {
        return false;
    }
}
