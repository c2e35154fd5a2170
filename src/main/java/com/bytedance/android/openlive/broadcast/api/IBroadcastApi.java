/*
 * Contract for the plugin-side broadcast service obtained from BroadcastApiServiceManager.
 * DouyinBroadcastInit calls init on a worker thread. After that, the host can start a broadcast
 * through a dialog, pause, resume or turn it off, and push named events.
 */
package com.bytedance.android.openlive.broadcast.api;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.android.openlive.broadcast.DouyinBroadcastBridge;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastParams;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;

import java.util.Map;

import org.json.JSONObject;

public interface IBroadcastApi {

    @Nullable
    @WorkerThread
    void resumeBroadcast();

    @Nullable
    @WorkerThread
    void pauseBroadcast();

    @Nullable
    @WorkerThread
    void turnOffBroadcast();

    /**
     * Must be called on the main thread. eventBridge is a DouyinBroadcastBridge, whose handle
     * method dispatches named events to its overridable hooks.
     */
    @MainThread
    void startBroadcastWithDialog(
            @NonNull Activity activity,
            boolean isLandscape,
            @Nullable Map<String, String> customParams,
            LiveAngle liveAngle,
            CamType camType,
            @NonNull DouyinBroadcastBridge eventBridge
    );

    /**
     * the initialization method
     * <p>must be called after {@link com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager#init()}</p>
     *  @param dataConfig The primary configuration data
     * @param callbackMap Callback map
     */
    @WorkerThread
    void init(DouyinBroadcastParams dataConfig, Map<String, Object> callbackMap);

    /**
     * Takes the same name and params pair that DouyinBroadcastEvent holds, such as the
     * H2D_AICommentaryIsOpen event built by aiCommentaryIsOpen.
     */
    void sendEvent(@NonNull String name, @Nullable JSONObject params);
}
