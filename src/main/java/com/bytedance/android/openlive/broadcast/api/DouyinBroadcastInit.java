/*
 * Drives the two-stage startup of the broadcast feature. init validates the config and loads the
 * plugin, either by fetching it over the network or from a local path. Once the plugin reports
 * success, a background thread hands the params to IBroadcastApi.init. Progress and outcome flow
 * back to config.sdkInitCallback through CallbackRunnable, which always delivers on the main
 * thread. The static isLoading flag blocks a second load while one is in flight and is cleared on
 * any failure or on success.
 */
package com.bytedance.android.openlive.broadcast.api;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bytedance.android.dy.sdk.api.DSTools;
import com.bytedance.android.dy.sdk.api.log.DYLogger;
import com.bytedance.android.dy.sdk.platform.PluginInitCallback;
import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;
import com.bytedance.android.openlive.broadcast.BroadcastLoadingDialog;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastCallback;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastConfig;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastParams;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 抖音直播开播能力入口下的初始化过程
 * 因为此功能属于插件化，所以其初始化分为两步：
 *    1. init 静态入口，此处完成插件化初始化以及接口对象初始化
 *    2. 调用 {@link IBroadcastApi#init(DouyinBroadcastParams, java.util.Map)} 进行开播能力的初始化
 */
public class DouyinBroadcastInit {

    /**
     * 开播能力插件化包名，不可修改
     */
    public static final String BROADCAST_PLUGIN_PACKAGE_NAME = "com.byted.broadcast.lite";

    /**
     * Set when init starts the plugin load and cleared by onFailed or onSuccess. CallbackRunnable
     * also reads it to drop progress updates once loading has ended.
     */
    private static boolean isLoading;
    private static boolean isReady;

    public static boolean isLoading() {
        return isLoading;
    }

    public static boolean isReady() {
        return isReady;
    }

    /**
     * 静态入口
     */
    public static void init(@NonNull final DouyinBroadcastConfig config) {
        // Rejects a missing application or a null or empty appId with code 0 before any loading
        // starts.
        if (config.application == null || config.params.appId == null || config.params.appId.isEmpty()) {
            onFailed(config, 0, "application or appId is null");
            return;
        }
        // open debug logger
        if (config.params.isDebug) {
            DYLogger.openDebugMode();
        }

        Application application = config.application;
        // dy api Interface loading
        DSTools.init(application);

        // Debug logging and DSTools.init still run on a repeated call; only the plugin loading
        // below is skipped while a load is in flight.
        if (isLoading) return;
        isLoading = true;

        // sdk Interface loading
        BroadcastApiServiceManager.init();
        DouyinBroadcastParams dataConfig = config.params;
        // plugin loading
        ZeusPlatformUtils.addCustomTag("host_version_name", String.valueOf(1316));
        ZeusPlatformUtils.addCustomTag("host_version_code", String.valueOf(1316));
        boolean isNetworkFetch = dataConfig.autoFetchPlugin;
        // Zeus is initialized only once. If it already was, a plugin fetch is requested only when
        // autoFetchPlugin is set.
        if (!ZeusPlatformUtils.hasInitZeus) {
            ZeusPlatformUtils.initZeus(application, isNetworkFetch, BROADCAST_PLUGIN_PACKAGE_NAME);
        } else if (isNetworkFetch) {
            ZeusPlatformUtils.fetchPlugin(BROADCAST_PLUGIN_PACKAGE_NAME);
        }

        // plugin init
        PluginInitCallbackImpl callback = new PluginInitCallbackImpl(config);
        if (isNetworkFetch) {  // auto fetch plugin
            ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = (manager == null ? null : manager.getActiveNetworkInfo());
            // Without a connected active network, the fetch is abandoned with code 1 before any
            // plugin state check, which leaves isLoading false again.
            if (info == null || !info.isConnected()) {
                onFailed(config, 1, "autoFetchPlugin:false");
                return;
            }
            onUpdate(config, 1000, "on plugin fetch..");
            ZeusPlatformUtils.checkPluginState(BROADCAST_PLUGIN_PACKAGE_NAME, callback);
        } else {  // local file load
            onUpdate(config, 1000, "on plugin load..");
            ZeusPlatformUtils.checkLocalPluginState(
                    BROADCAST_PLUGIN_PACKAGE_NAME, dataConfig.pluginPath, callback
            );
        }
    }

    /**
     * Always resets isLoading so that a later init can retry, and notifies the loading dialog
     * before the host callback is scheduled.
     */
    private static void onFailed(
            @NonNull DouyinBroadcastConfig config, int type, String msg
    ) {
        isLoading = false;
        BroadcastLoadingDialog.onInitializeFail();

        if (null != config.sdkInitCallback) {
            new CallbackRunnable(
                    config.sdkInitCallback, CallbackRunnable.FAILED, type, msg
            ).execute();
        }
    }

    /**
     * Clears isLoading and sets isReady before scheduling the host callback, so isReady() already
     * returns true when onSuccess reaches the host.
     */
    private static void onSuccess(@NonNull DouyinBroadcastConfig config) {
        isLoading = false;
        isReady = true;
        BroadcastLoadingDialog.onInitializeSuccess();

        if (null != config.sdkInitCallback) {
            new CallbackRunnable(
                    config.sdkInitCallback, CallbackRunnable.SUCCESS, 0, null
            ).execute();
        }
    }

    private static void onUpdate(
            @NonNull DouyinBroadcastConfig config, int type, String msg
    ) {
        if (config.sdkInitCallback != null){
            new CallbackRunnable(
                    config.sdkInitCallback, CallbackRunnable.UPDATE, type, msg
            ).execute();
        }
    }

    /**
     * Bridges the plugin stage to the params stage. A plugin failure ends with code 1003, while
     * success moves the remaining work onto sExecutor, so api.init, which is marked as
     * worker-thread work, runs on that executor thread.
     */
    public static class PluginInitCallbackImpl implements PluginInitCallback, Runnable {

        private static final ScheduledExecutorService sExecutor = Executors
                .newSingleThreadScheduledExecutor(new DefaultThreadFactory());

        private final int codeOffset = 1000;
        private final DouyinBroadcastConfig config;

        private PluginInitCallbackImpl(DouyinBroadcastConfig config) {
            this.config = config;
        }

        @Override
        public void onPluginInitFailed(String msg) {
            // code:1003
            onFailed(config, 1003, msg);
        }

        @Override
        public void onPluginInitSuccess() {
            // code:1000
            onUpdate(config, codeOffset, "on plugin init finished");
            sExecutor.execute(this);
        }

        @Override
        public void run() {
            // code:1000
            onUpdate(config, codeOffset, "start init params");

            IBroadcastApi api = BroadcastApiServiceManager.getBroadcastApi();
            if (api != null) {
                // prepare receives the ParamsInitCallback first, so whatever it sets up on config
                // is in place when api.init receives config.params and config.callbackMap. A
                // missing IBroadcastApi ends with code 1004.
                config.prepare(new ParamsInitCallback(config));
                api.init(config.params, config.callbackMap);
            } else {
                // code:1004
                onFailed(config, 1004, "IBroadcastApi");
            }
        }

        public static class DefaultThreadFactory implements ThreadFactory {

            private final ThreadGroup group;
            private final AtomicInteger threadNumber;

            private DefaultThreadFactory() {
                this.threadNumber = new AtomicInteger(1);
                this.group = new ThreadGroup("tob_douyin_broadcast_group");
            }

            @Override
            public Thread newThread(Runnable runnable) {
                String name = "tob_douyin_broadcast_thread_init" + this.threadNumber.getAndIncrement();
                Thread thread = new Thread(this.group, runnable, name, 0L);
                // Forces non-daemon threads at priority 10, the highest Java thread priority,
                // whatever the creating thread's settings. Names are numbered from 1, so the first
                // thread is tob_douyin_broadcast_thread_init1.
                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }

                if (thread.getPriority() != Thread.MAX_PRIORITY) {
                    thread.setPriority(Thread.MAX_PRIORITY);
                }

                return thread;
            }
        }
    }

    /**
     * Maps the inner params-init results onto init's callbacks, shifting failure and progress
     * codes by 2000. For example, an inner onFailed(5, msg) reaches the host as onFailed(2005,
     * msg), while onSuccess passes through unchanged and marks the SDK ready.
     */
    public static class ParamsInitCallback extends DouyinBroadcastCallback {

        private final int codeOffset = 2000;
        private final DouyinBroadcastConfig config;

        private ParamsInitCallback(@NonNull DouyinBroadcastConfig config) {
            this.config = config;
        }

        @Override
        public void onFailed(int code, String msg) {
            DouyinBroadcastInit.onFailed(config, code + codeOffset, msg);
        }

        @Override
        public void onSuccess() {
            DouyinBroadcastInit.onSuccess(config);
        }

        @Override
        public void onUpdate(int code, String msg) {
            DouyinBroadcastInit.onUpdate(config, code + codeOffset, msg);
        }
    }

    /**
     * Carries one deferred callback. type picks onSuccess, onFailed or onUpdate, and code and
     * message are used only by the last two.
     */
    public static class CallbackRunnable implements Runnable {

        public static final int SUCCESS = 0,
                FAILED = 1,
                UPDATE = 2;

        @NonNull
        private final DouyinBroadcastCallback callback;

        private final int code, type;

        private final String message;

        public CallbackRunnable(
                @NonNull DouyinBroadcastCallback callback,
                int type, int code, String message
        ) {
            this.callback = callback;
            this.type = type;
            this.code = code;
            this.message = message;
        }

        /**
         * Runs inline when already on the main looper and otherwise posts itself to DSTools' main
         * handler. Host callbacks therefore always fire on the main thread, but they may arrive
         * after this method returns.
         */
        public void execute() {
            // run on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                run();
            } else {
                DSTools.getMainHandler().post(this);
            }
        }

        @Override
        public void run() {
            if (type == SUCCESS) {
                callback.onSuccess();
            } else if (type == FAILED) {
                callback.onFailed(code, message);
            } else if (isLoading) {
                callback.onUpdate(code, message);
            }
        }
    }
}
