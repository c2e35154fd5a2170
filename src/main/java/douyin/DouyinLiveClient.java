/*
 * Keeps one status int, moved by init, authorLogin, logout and the SDK callbacks. Each change
 * except the resets to 0 goes through setStatus, which also posts the client on the default
 * EventBus. Init progress reaches only the registered PlatformStatusCallback. startLive blocks its
 * calling thread on a latch until the SDK reports a room or an error, or the wait limit passes. On
 * the main thread the SDK call runs inline and the wait still blocks that thread.
 */
package douyin;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.dy.sdk.api.service.BroadcastJsonUtil;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastApi;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastBridge;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastCallback;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastConfig;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastParams;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;
import com.bytedance.android.openlive.broadcast.api.model.StartLiveResp;
import com.dalterex.app.core.fw.db.PreferenceStore;
import com.dalterex.app.core.fw.msg.EventBusMsg;
import com.dalterex.libs.comnutils.utils.LatchUtils;
import com.dalterex.libs.comnutils.utils.Logger;
import com.dalterex.modplatformlive.R;
import com.dalterex.modplatformlive.bz.platform.PlatformLiveClient;
import com.dalterex.modplatformlive.bz.platform.PlatformStatusCallback;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.CountDownLatch;

/**
 * Douyin live through the Douyin broadcast SDK (DouyinBroadcastApi): loads the broadcast plugin, authorises the
 * account, opens a live room and hands back its push address. Status codes as the platform list reads them:
 * 0 initialising, 1 initialised, 2 initialisation failed, 3 unauthorised, 4 authorising, 5 authorised,
 * 6 authorisation failed. Status changes are posted on the bus as 1114113 (initialisation) and 1114114
 * (authorisation).
 */
public class DouyinLiveClient implements PlatformLiveClient {

    private static final String TAG = "DouyinLiveClient";
    public static final int MSG_INIT_STATUS = 1114113;
    public static final int MSG_AUTH_STATUS = 1114114;
    /**
     * One Gson instance serves every fromJson call the SDK makes through the provider.
     */
    private static final Gson GSON = new Gson();

    /**
     * Volatile, so a status written by a callback on one thread is seen by getPlatformStatus on
     * another.
     */
    private volatile int status = 0;
    /**
     * Only one callback is held: registering another replaces it, and null turns progress reports
     * off.
     */
    private volatile PlatformStatusCallback statusCallback;

    @Override
    public void init(Application context) {
        // Installed on every init call before any SDK work; a null json gives null rather than
        // being parsed.
        BroadcastJsonUtil.setProvider(new BroadcastJsonUtil.Provider() {
            @Override
            public <T> T fromJson(Object json, Class<T> tClass) {
                return json == null ? null : GSON.fromJson(json.toString(), tClass);
            }
        });
        // With the plugin already loaded, no load is started, and 5 or 3 is posted at once
        // depending on the SDK's authorisation.
        if (DouyinBroadcastApi.isBroadcastReady()) {
            setStatus(isAuthorized() ? 5 : 3, MSG_INIT_STATUS);
            return;
        }
        // A load already under way is left alone: no second init and no post, and the first call's
        // callback reports the result.
        if (DouyinBroadcastApi.isBroadcastLoading()) {
            return;
        }
        // Written directly, with no bus post, so listeners see 0 only through getPlatformStatus.
        status = 0;
        DouyinBroadcastParams params = new DouyinBroadcastParams();
        params.appId = context.getString(R.string.douyin_broadcast_app_id);
        params.autoFetchPlugin = true;
        DouyinBroadcastConfig config = new DouyinBroadcastConfig();
        config.application = context;
        config.params = params;
        config.sdkInitCallback = new DouyinBroadcastCallback() {
            @Override
            public void onUpdate(int code, String msg) {
                status = 0;
                PlatformStatusCallback callback = statusCallback;
                if (callback != null) {
                    // Progress is the code modulo 1000, capped at 100: code 2045 gives 45 and 1350
                    // gives 100, while a negative code stays negative. Status is also reset to 0
                    // on each update, again without a post.
                    callback.initializeProgress(DouyinLiveClient.this, Math.min(100, code % 1000));
                }
            }

            @Override
            public void onSuccess() {
                // A loaded plugin does not imply a login: 5 only if the SDK already holds an
                // authorisation, else 3.
                setStatus(isAuthorized() ? 5 : 3, MSG_INIT_STATUS);
            }

            @Override
            public void onFailed(int code, String msg) {
                Logger.error(TAG, "init failed " + code + ": " + msg);
                setStatus(2, MSG_INIT_STATUS);
            }
        };
        DouyinBroadcastApi.init(config);
    }

    @Override
    public void authorLogin(Activity activity) {
        // 4 is posted before the SDK login opens; its callback later posts 5 or 6.
        setStatus(4, MSG_AUTH_STATUS);
        DouyinBroadcastApi.login(activity, new DouyinBroadcastCallback() {
            @Override
            public void onSuccess() {
                setStatus(5, MSG_AUTH_STATUS);
            }

            @Override
            public void onFailed(int code, String msg) {
                Logger.error(TAG, "login failed " + code + ": " + msg);
                setStatus(6, MSG_AUTH_STATUS);
            }
        });
    }

    /**
     * Opens a live room (on the main thread, as the SDK asks) and waits for it; stores "pushUrl,roomId" under
     * live_room_info_tagstring and returns the push address, or null when no room was opened.
     */
    @Override
    public String startLive(Activity activity) {
        // A one-element array lets the anonymous bridge write the result; it stays null on error
        // or when the wait ends first.
        final String[] result = new String[1];
        // Count 1: whichever of onCreateResult or onError comes first releases the wait.
        final CountDownLatch latch = new CountDownLatch(1);
        final DouyinBroadcastBridge bridge = new DouyinBroadcastBridge() {
            @Override
            public void onCreateResult(StartLiveResp response) {
                result[0] = response.pushUrl;
                // pushUrl P and roomId 42 are stored as "P,42"; a null pushUrl is stored as
                // "null,42" by Java string concatenation.
                PreferenceStore.put("live_room_info_tagstring", response.pushUrl + "," + response.roomId);
                latch.countDown();
            }

            @Override
            public void onError(int code, String message) {
                Logger.error(TAG, "start live failed " + code + ": " + message);
                latch.countDown();
            }
        };
        Runnable start = () -> DouyinBroadcastApi.startBroadcastWithDialog(activity, LiveAngle.LANDSCAPE, CamType.EXTERNAL, bridge);
        // Called on the main thread, the dialog starts inline; from any other thread it is posted
        // to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
        // The wait is bounded by 30000 in LatchUtils' unit; if it ends before onCreateResult,
        // result[0] is null and null is returned.
        LatchUtils.await(latch, 30000);
        return result[0];
    }

    @Override
    public void stopLive() {
        DouyinBroadcastApi.turnOffBroadcast();
        // Cleared to an empty string, so a reader finds "" rather than the last room.
        PreferenceStore.put("live_room_info_tagstring", "");
    }

    @Override
    public void logout() {
        DouyinBroadcastApi.quitLogin();
        // 3 is posted as soon as quitLogin returns, with no SDK callback awaited.
        setStatus(3, MSG_AUTH_STATUS);
    }

    @Override
    public int getPlatformStatus() {
        return status;
    }

    @Override
    public boolean isAuthorized() {
        // Asks the SDK each time, so it can differ from status, e.g. while status is 2 after a
        // failed init.
        return DouyinBroadcastApi.isAuthorized();
    }

    @Override
    public void registerPlatformStatusCallback(PlatformStatusCallback callback) {
        statusCallback = callback;
    }

    private void setStatus(int newStatus, int msgId) {
        status = newStatus;
        // The message carries the client, not the number; since status is written first, a
        // receiver calling getPlatformStatus reads the new value.
        EventBus.getDefault().post(new EventBusMsg<>(msgId, this));
    }
}
