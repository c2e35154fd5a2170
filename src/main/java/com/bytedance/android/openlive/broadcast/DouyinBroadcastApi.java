/*
 * Static entry point for the live broadcast feature that forwards every call to other components.
 * Login, token refresh and account fetch go to DouyinBroadcastAuth, and init plus the loading and
 * ready checks go to DouyinBroadcastInit. The broadcast dialogs, events and stream controls go to
 * the IBroadcastApi from BroadcastApiServiceManager, and logout and token or account queries go to
 * its IBroadcastAuth. When the manager returns null, actions become silent no-ops and queries
 * return false or null, so callers cannot tell a missing service from an empty answer. The shorter
 * overloads only fill in defaults before calling the fullest form.
 */
package com.bytedance.android.openlive.broadcast;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.android.dy.sdk.api.DSApiVersion;
import com.bytedance.android.openlive.broadcast.api.DouyinBroadcastAuth;
import com.bytedance.android.openlive.broadcast.api.DouyinBroadcastInit;
import com.bytedance.android.openlive.broadcast.api.IBroadcastApi;
import com.bytedance.android.openlive.broadcast.api.IBroadcastAuth;
import com.bytedance.android.openlive.broadcast.api.model.AccountInfoResp;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;
import com.bytedance.android.openlive.broadcast.api.model.Token;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * 描述：直播开播能力入口
 */
@DSApiVersion(312)
public class DouyinBroadcastApi {
    /**
     * 开播插件包名
     */
    public static final String BROADCAST_PLUGIN_PACKAGE_NAME = "com.byted.broadcast.lite";

    /**
     * 拉起授权页
     *
     * @param activity          Activity
     * @param callback          授权登录请求回调
     */
    @MainThread
    public static void login(@NonNull Activity activity, @NonNull DouyinBroadcastCallback callback) {
        // Shortest form: forceWeb, useProvider and verifyH5 are all false.
        DouyinBroadcastAuth.login(activity, false, false, false, callback);
    }

    /**
     * pluginApi
     *
     * @param event      json参数
     */
    public static void sendEvent(@Nullable DouyinBroadcastEvent event){
        // A null event is ignored; otherwise its name and params are passed to the string
        // overload, which does the actual dispatch.
        if(event == null){
            return;
        }
        sendEvent(event.getEventName(), event.getParams());
    }

    /**
     * 拉起开播弹窗进行开播
     *
     * @param activity          Activity
     * @param angle             直播器材，圆屏、方屏，圆屏是LiveAngle.CIRCLE、方屏是LiveAngle.SQUARE
     * @param type              直播方式
     * @param bridge            开播各生命周期桥接
     */
    @MainThread
    public static void startBroadcastWithDialog(@NonNull Activity activity,
                                                LiveAngle angle, CamType type,
                                                @NonNull DouyinBroadcastBridge bridge) {
        // Passes false as the boolean argument and null for pageState. If no broadcast api is
        // available, nothing happens and the bridge is never called.
        IBroadcastApi api = BroadcastApiServiceManager.getBroadcastApi();
        if (api != null) {
            api.startBroadcastWithDialog(activity, false, null, angle, type, bridge);
        }
    }

    /**
     * 拉起游戏开播弹窗进行开播
     *
     * @param activity          Activity
     * @param bridge            开播各生命周期桥接
     */
    @MainThread
    public static void startGameBroadcastWithDialog(@NonNull Activity activity, @NonNull DouyinBroadcastBridge bridge) {
        // Same call as the regular dialog, but with the boolean set to true and null angle and
        // type.
        IBroadcastApi api = BroadcastApiServiceManager.getBroadcastApi();
        if (api != null) {
            api.startBroadcastWithDialog(activity, true, null, null, null, bridge);
        }
    }

    /**
     * 拉起授权页
     *
     * @param activity          Activity
     * @param forceWeb          强制跳web
     * @param useProvider       使用三方授权页
     * @param callback          授权登录请求回调
     */
    @MainThread
    public static void login(@NonNull Activity activity, boolean forceWeb, boolean useProvider, @NonNull DouyinBroadcastCallback callback) {
        // verifyH5 is fixed to false.
        DouyinBroadcastAuth.login(activity, forceWeb, useProvider, false, callback);
    }

    /**
     * pluginApi
     *
     * @param eventName plugin版独有事件名称
     * @param params    plugin版json参数
     */
    public static void sendEvent(@NonNull String eventName, @Nullable JSONObject params) {
        // Without a broadcast api the event is dropped silently; params may be null and is passed
        // through unchanged.
        IBroadcastApi api = BroadcastApiServiceManager.getBroadcastApi();
        if (api != null) {
            api.sendEvent(eventName, params);
        }
    }

    /**
     * 拉起开播弹窗进行开播
     *
     * @param activity          Activity
     * @param angle             直播器材，圆屏、方屏，圆屏是LiveAngle.CIRCLE、方屏是LiveAngle.SQUARE
     * @param type              直播方式
     * @param bridge            开播各生命周期桥接
     */
    @MainThread
    public static void startBroadcastWithDialog(@NonNull Activity activity,
                                                @Nullable Map<String, String> pageState,
                                                LiveAngle angle, CamType type,
                                                @NonNull DouyinBroadcastBridge bridge) {
        IBroadcastApi api = BroadcastApiServiceManager.getBroadcastApi();
        if (api != null) {
            // Like the shorter overload, but the caller's pageState, possibly null, is forwarded
            // as is.
            api.startBroadcastWithDialog(activity, false, pageState, angle, type, bridge);
        }
    }

    /**
     * 拉起游戏开播弹窗进行开播
     *
     * @param activity          Activity
     * @param bridge            开播各生命周期桥接
     */
    @MainThread
    public static void startGameBroadcastWithDialog(@NonNull Activity activity, @Nullable Map<String, String> pageState, @NonNull DouyinBroadcastBridge bridge) {
        IBroadcastApi api = BroadcastApiServiceManager.getBroadcastApi();
        if (api != null) {
            // Game variant with pageState: the boolean is true, and angle and type are null.
            api.startBroadcastWithDialog(activity, true, pageState, null, null, bridge);
        }
    }

    /**
     * 拉起授权页
     *
     * @param activity          Activity
     * @param forceWeb          强制跳web
     * @param useProvider       使用三方授权页
     * @param verifyH5          授权页使用H5校验
     * @param callback          授权登录请求回调
     */
    @MainThread
    public static void login(@NonNull Activity activity, boolean forceWeb, boolean useProvider, boolean verifyH5, @NonNull DouyinBroadcastCallback callback) {
        // Fullest login form; every other login overload ends here.
        DouyinBroadcastAuth.login(activity, forceWeb, useProvider, verifyH5, callback);
    }

    /**
     * 拉起开播弹窗进行开播
     *
     * @param activity          Activity
     * @param showPrepareDialog 是否展示开播前环节提示dialog: 开播前环节提示dialog
     * @param angle             直播器材，圆屏、方屏，圆屏是LiveAngle.CIRCLE、方屏是LiveAngle.SQUARE
     * @param type              直播方式
     * @param bridge            开播各生命周期桥接
     */
    @MainThread
    public static void startBroadcastWithDialog(@NonNull Activity activity, boolean showPrepareDialog,
                                                @Nullable Map<String, String> pageState,
                                                LiveAngle angle, CamType type,
                                                @NonNull DouyinBroadcastBridge bridge) {
        IBroadcastApi api = BroadcastApiServiceManager.getBroadcastApi();
        if (api != null) {
            // Fullest form: showPrepareDialog fills the same boolean argument that the game
            // variants set to true.
            api.startBroadcastWithDialog(activity, showPrepareDialog, pageState, angle, type, bridge);
        }
    }

    /**
     * 刷新Token
     *
     * @param callback          授权请求回调
     */
    @MainThread
    public static void refreshToken(@NonNull DouyinBroadcastCallback callback){
        // Delegates directly with no null check here, so any handling of a missing service is left
        // to DouyinBroadcastAuth.
        DouyinBroadcastAuth.refreshToken(callback);
    }

    /**
     * 退出登录
     */
    public static void quitLogin() {
        IBroadcastAuth auth = BroadcastApiServiceManager.getBroadcastAuth();
        if (auth != null) {
            // A no-op when no auth service is available.
            auth.quitLogin();
        }
    }

    /**
     * 是否已授权
     *
     * @return true 已授权，false 未授权
     */
    public static boolean isAuthorized() {
        IBroadcastAuth auth = BroadcastApiServiceManager.getBroadcastAuth();
        if (auth != null) {
            return auth.isAuthorized();
        }
        // A missing auth service gives the same answer as an unauthorized user.
        return false;
    }

    /**
     * 获取授权信息
     *
     * @return Token
     */
    @Nullable
    public static Token getAccessToken() {
        IBroadcastAuth auth = BroadcastApiServiceManager.getBroadcastAuth();
        if (auth != null) {
            return auth.getAccessToken();
        }
        // null both when no auth service exists and whenever the service itself returns null.
        return null;
    }

    /**
     * 获取当前登录&授权账号信息
     *
     * @return AccountInfoResp
     */
    @MainThread
    @Nullable
    public static AccountInfoResp getAccountInfo() {
        IBroadcastAuth auth = BroadcastApiServiceManager.getBroadcastAuth();
        if (auth != null) {
            return auth.getAccountInfo();
        }
        // As with getAccessToken, null does not tell a missing service apart from an absent
        // account.
        return null;
    }

    /**
     * 主动拉取授权账号信息
     *
     * @param callback          请求回调
     */
    @MainThread
    public static void fetchAccountInfo(@NonNull DouyinBroadcastCallback callback) {
        // Unlike getAccountInfo, the outcome is delivered to the callback instead of being
        // returned.
        DouyinBroadcastAuth.fetchAccountInfo(callback);
    }

    /**
     * 开播服务初始化
     *
     * @param config 初始化配置项，详见{@link DouyinBroadcastConfig}
     */
    @MainThread
    public static void init(@NonNull DouyinBroadcastConfig config) {
        // Hands the config to DouyinBroadcastInit, whose state is what isBroadcastLoading and
        // isBroadcastReady read.
        DouyinBroadcastInit.init(config);
    }

    /**
     * 是否正在加载开播组件
     *
     * @return true 正在加载，false 未加载
     */
    public static boolean isBroadcastLoading() {
        return DouyinBroadcastInit.isLoading();
    }

    /**
     * 获取初始化状态
     *
     * @return true 加载完成，false 未加载
     */
    public static boolean isBroadcastReady() {
        // BroadcastLoadingDialog.show checks this, so once it returns true no loading dialog
        // appears.
        return DouyinBroadcastInit.isReady();
    }

    /**
     * 暂停直播
     */
    @WorkerThread
    @Nullable
    public static void pauseBroadcast() {
        IBroadcastApi api = BroadcastApiServiceManager.getBroadcastApi();
        if (api != null) {
            // Skipped without error when the api is absent; as with resume and turn-off, the
            // caller is not told whether anything happened.
            api.pauseBroadcast();
        }
    }

    /**
     * 继续推流
     */
    @WorkerThread
    @Nullable
    public static void resumeBroadcast() {
        IBroadcastApi api = BroadcastApiServiceManager.getBroadcastApi();
        if (api != null) {
            // Counterpart of pauseBroadcast, with the same silent skip when no api exists.
            api.resumeBroadcast();
        }
    }

    /**
     * 结束推流
     */
    @WorkerThread
    @Nullable
    public static void turnOffBroadcast() {
        IBroadcastApi api = BroadcastApiServiceManager.getBroadcastApi();
        if (api != null) {
            // Also a silent no-op without an api, so a caller cannot confirm that the stream
            // actually stopped.
            api.turnOffBroadcast();
        }
    }

    /**
     * 显示组件加载界面：若组件已加载完成则不显示
     *
     * @param activity Activity
     */
    public static void showBroadcastInitLoading(Activity activity) {
        // Repeated calls with the same activity reuse one dialog. A null, finishing or destroyed
        // activity, or a component that is already ready, shows nothing.
        BroadcastLoadingDialog.show(activity);
    }
}
