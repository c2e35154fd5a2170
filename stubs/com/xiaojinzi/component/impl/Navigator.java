// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): builds a route (host, path, extras) and runs it: lookup, page interceptors, start activity, deliver the result.
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.impl.application.ModuleManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class Navigator {

    private static final String TAG = "Component";
    private static final AtomicInteger RESULT_KEY_SEQUENCE = new AtomicInteger();

    private final Context context;
    private final Fragment fragment;
    private final Bundle bundle = new Bundle();
    private String host;
    private String path;
    private Integer requestCode;

    Navigator(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    // ---------------------------------------------------------------- building

    public Navigator host(String host) {
        this.host = host;
        return this;
    }

    public Navigator path(String path) {
        this.path = path != null && path.startsWith("/") ? path.substring(1) : path;
        return this;
    }

    /** "host/path": everything before the first '/' is the host. */
    public Navigator hostAndPath(String hostAndPath) {
        if (hostAndPath == null) {
            throw new NullPointerException("hostAndPath == null");
        }
        int slash = hostAndPath.indexOf('/');
        if (slash <= 0 || slash == hostAndPath.length() - 1) {
            throw new IllegalArgumentException("hostAndPath must look like host/path: " + hostAndPath);
        }
        host(hostAndPath.substring(0, slash));
        return path(hostAndPath.substring(slash + 1));
    }

    public Navigator putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Navigator putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Navigator putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public Navigator putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public Navigator putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public Navigator putExtra(String key, String value) {
        return putString(key, value);
    }

    public Navigator putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public Navigator putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        bundle.putParcelableArrayList(key, value);
        return this;
    }

    public Navigator requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Navigator requestCodeRandom() {
        return requestCode(randomRequestCode());
    }

    // ---------------------------------------------------------------- forwarding

    /** Opens the page; a failure is only logged. */
    public void forward() {
        forward(null);
    }

    /**
     * This stub never calls onCancel. The library cancels a route, and reports onCancel, when the
     * activity or fragment that started it is destroyed.
     */
    public void forward(final Callback callback) {
        route(false, new Ending() {
            @Override
            void arrive(RouterRequest original, RouterRequest request, Class<?> target) {
                try {
                    startActivity(request, buildIntent(request, target));
                } catch (RuntimeException e) {
                    fail(new RouterErrorResult(original, e));
                    return;
                }
                deliverSuccess(callback, new RouterResult(original, request));
            }

            @Override
            void fail(RouterErrorResult errorResult) {
                deliverError(callback, errorResult);
            }

            @Override
            void completedByInterceptor(RouterResult result) {
                deliverSuccess(callback, result);
            }
        });
    }

    /** Opens the page for a result; onSuccess gets the ActivityResult whatever its result code. */
    public void forwardForResult(final BiCallback<ActivityResult> callback) {
        route(true, new Ending() {
            @Override
            void arrive(final RouterRequest original, final RouterRequest request, Class<?> target) {
                launchForResult(original, request, target, this, (resultCode, data) -> {
                    if (callback != null) {
                        callback.onSuccess(new RouterResult(original, request),
                                new ActivityResult(request.getRequestCode(), resultCode, data));
                    }
                });
            }

            @Override
            void fail(RouterErrorResult errorResult) {
                if (callback == null) {
                    logError(errorResult);
                } else {
                    callback.onError(errorResult);
                }
            }

            @Override
            void completedByInterceptor(RouterResult result) {
                fail(new RouterErrorResult(result.getOriginalRequest(),
                        new RuntimeException("an interceptor completed the route, so there is no activity result")));
            }
        });
    }

    /** Opens the page for a result; onSuccess only if the result code equals expectedResultCode, else onError. */
    public void forwardForResultCodeMatch(final Callback callback, final int expectedResultCode) {
        route(true, new Ending() {
            @Override
            void arrive(final RouterRequest original, final RouterRequest request, Class<?> target) {
                launchForResult(original, request, target, this, (resultCode, data) -> {
                    if (resultCode == expectedResultCode) {
                        deliverSuccess(callback, new RouterResult(original, request));
                    } else {
                        deliverError(callback, new RouterErrorResult(original, new RuntimeException(
                                "result code " + resultCode + " does not match the expected "
                                        + expectedResultCode + " for " + request.getUrl())));
                    }
                });
            }

            @Override
            void fail(RouterErrorResult errorResult) {
                deliverError(callback, errorResult);
            }

            @Override
            void completedByInterceptor(RouterResult result) {
                fail(new RouterErrorResult(result.getOriginalRequest(),
                        new RuntimeException("an interceptor completed the route, so there is no activity result")));
            }
        });
    }

    // ---------------------------------------------------------------- routing

    /** How one kind of forward ends. */
    private abstract static class Ending {
        /** All interceptors passed: open the target. */
        abstract void arrive(RouterRequest original, RouterRequest request, Class<?> target);

        abstract void fail(RouterErrorResult errorResult);

        abstract void completedByInterceptor(RouterResult result);
    }

    private interface ResultReceiver {
        void onResult(int resultCode, Intent data);
    }

    private void route(boolean forResult, Ending ending) {
        Integer code = requestCode;
        if (forResult && code == null) {
            code = randomRequestCode();
        }
        String scheme = Component.getConfig().getDefaultScheme();
        RouterRequest request = new RouterRequest(context, fragment, scheme, host, path,
                new Bundle(bundle), code);
        if (host == null || host.isEmpty() || path == null || path.isEmpty()) {
            ending.fail(new RouterErrorResult(request,
                    new RuntimeException("host and path must both be set: " + request.getUrl())));
            return;
        }
        RouterBean bean = ModuleManager.getInstance().findRouterBean(request.getUrl());
        // In this stub a route can only open an activity class given as the target. In the
        // library, RouterAnno on a method can also build the Intent, and that kind of route fails
        // here.
        if (bean == null || bean.getTargetClass() == null) {
            ending.fail(new RouterErrorResult(request,
                    new RuntimeException("no route found for " + request.getUrl())));
            return;
        }
        if (forResult && componentActivityOf(request) == null) {
            ending.fail(new RouterErrorResult(request, new RuntimeException(
                    "a route for a result must start from an androidx.activity.ComponentActivity (or a fragment in one): "
                            + request.getUrl())));
            return;
        }
        // Only the page interceptors listed in the route's table entry run here. The library also
        // runs its global interceptors and any interceptors added to the request itself.
        List<PageInterceptorBean> beans = new ArrayList<>(bean.getPageInterceptors());
        // Higher priority first; the sort is stable, so equal priorities keep the table order.
        beans.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        List<RouterInterceptor> interceptors = new ArrayList<>(beans.size());
        for (PageInterceptorBean pageInterceptor : beans) {
            String name = pageInterceptor.getInterceptorName();
            Class<? extends RouterInterceptor> type = ModuleManager.getInstance().findInterceptorClass(name);
            if (type == null) {
                ending.fail(new RouterErrorResult(request, new RuntimeException(
                        "no interceptor named \"" + name + "\" (route " + request.getUrl() + ")")));
                return;
            }
            try {
                interceptors.add(type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | RuntimeException e) {
                ending.fail(new RouterErrorResult(request, new RuntimeException(
                        "cannot create interceptor " + type.getName(), e)));
                return;
            }
        }
        new RouteChain(request, interceptors, bean.getTargetClass(), ending).proceed(0, request);
    }

    /** Runs the interceptors one after another; ends exactly once. */
    private static final class RouteChain {
        private final RouterRequest original;
        private final List<RouterInterceptor> interceptors;
        private final Class<?> target;
        private final Ending ending;
        private final AtomicBoolean finished = new AtomicBoolean();

        RouteChain(RouterRequest original, List<RouterInterceptor> interceptors, Class<?> target, Ending ending) {
            this.original = original;
            this.interceptors = interceptors;
            this.target = target;
            this.ending = ending;
        }

        void proceed(final int index, final RouterRequest request) {
            runOnMain(() -> {
                if (finished.get()) {
                    return;
                }
                if (index >= interceptors.size()) {
                    if (finished.compareAndSet(false, true)) {
                        ending.arrive(original, request, target);
                    }
                    return;
                }
                try {
                    interceptors.get(index).intercept(new Link(index, request));
                } catch (Exception e) {
                    if (finished.get()) {
                        // Thrown after the route ended (e.g. by a result callback): do not hide it.
                        throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                    }
                    fail(e);
                }
            });
        }

        void fail(Throwable error) {
            if (finished.compareAndSet(false, true)) {
                ending.fail(new RouterErrorResult(original,
                        error != null ? error : new RuntimeException("interceptor failed")));
            }
        }

        private final class Link implements RouterInterceptor.Chain {
            private final int index;
            private final RouterRequest request;

            Link(int index, RouterRequest request) {
                this.index = index;
                this.request = request;
            }

            @Override
            public RouterRequest request() {
                return request;
            }

            @Override
            public RouterInterceptor.Callback callback() {
                return new RouterInterceptor.Callback() {
                    @Override
                    public void onSuccess(RouterResult result) {
                        if (finished.compareAndSet(false, true)) {
                            ending.completedByInterceptor(
                                    result != null ? result : new RouterResult(original, request));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        fail(error);
                    }
                };
            }

            @Override
            public void proceed(RouterRequest next) {
                RouteChain.this.proceed(index + 1, next != null ? next : request);
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    private static int randomRequestCode() {
        // Activity request codes must fit in 16 bits.
        return ThreadLocalRandom.current().nextInt(1, 0xFFFF);
    }

    private static void runOnMain(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null || Looper.myLooper() == main) {
            runnable.run();
        } else {
            new Handler(main).post(runnable);
        }
    }

    private static ComponentActivity componentActivityOf(RouterRequest request) {
        Activity activity = request.getFragment() != null
                ? request.getFragment().getActivity()
                : request.getRawOrTopActivity();
        return activity instanceof ComponentActivity ? (ComponentActivity) activity : null;
    }

    private static Intent buildIntent(RouterRequest request, Class<?> target) {
        Context ctx = request.getContext();
        if (ctx == null) {
            throw new IllegalStateException("no Context to start " + request.getUrl()
                    + " (is the fragment attached?)");
        }
        Intent intent = new Intent(ctx, target);
        intent.putExtras(request.getBundle());
        return intent;
    }

    private static void startActivity(RouterRequest request, Intent intent) {
        Fragment from = request.getFragment();
        if (from != null) {
            from.startActivity(intent);
            return;
        }
        if (request.getRawOrTopActivity() == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        request.getContext().startActivity(intent);
    }

    private static void launchForResult(RouterRequest original, RouterRequest request, Class<?> target,
                                        Ending ending, ResultReceiver receiver) {
        ComponentActivity activity = componentActivityOf(request);
        if (activity == null) {
            ending.fail(new RouterErrorResult(original, new RuntimeException(
                    "the activity for " + request.getUrl() + " is gone or is not a ComponentActivity")));
            return;
        }
        Intent intent;
        try {
            intent = buildIntent(request, target);
        } catch (RuntimeException e) {
            ending.fail(new RouterErrorResult(original, e));
            return;
        }
        String key = "com.xiaojinzi.component.forResult#" + RESULT_KEY_SEQUENCE.incrementAndGet();
        final AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    launcher.get().unregister();
                    receiver.onResult(result.getResultCode(), result.getData());
                }));
        try {
            launcher.get().launch(intent);
        } catch (RuntimeException e) {
            launcher.get().unregister();
            ending.fail(new RouterErrorResult(original, e));
        }
    }

    private static void deliverSuccess(Callback callback, RouterResult result) {
        if (callback == null) {
            return;
        }
        callback.onSuccess(result);
        callback.onEvent(result, null);
    }

    private static void deliverError(Callback callback, RouterErrorResult errorResult) {
        if (callback == null) {
            logError(errorResult);
            return;
        }
        callback.onError(errorResult);
        callback.onEvent(null, errorResult);
    }

    private static void logError(RouterErrorResult errorResult) {
        Log.w(TAG, "route failed: " + errorResult, errorResult.getError());
    }
}
