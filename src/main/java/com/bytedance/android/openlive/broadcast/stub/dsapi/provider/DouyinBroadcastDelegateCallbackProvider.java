/*
 * Wraps a DSService as a DouyinBroadcastDelegate.Callback, so callback calls are forwarded through
 * the service. fromService returns an Impl for a non-null service and null otherwise; toService
 * always returns null. Every overload collapses to one of two invoke names, "onFailed" or
 * "onSuccess", and always sends an int code first.
 */
package com.bytedance.android.openlive.broadcast.stub.dsapi.provider;

import androidx.annotation.NonNull;

import com.bytedance.android.dy.sdk.api.service.DSService;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastDelegate;
import com.bytedance.android.openlive.broadcast.stub.dsapi.BroadcastApiServiceManager;

public class DouyinBroadcastDelegateCallbackProvider extends BroadcastApiServiceManager.Provider {

    public DouyinBroadcastDelegateCallbackProvider() {
        super(DouyinBroadcastDelegate.Callback.class, "DouyinBroadcastDelegate.Callback");
    }

    @Override
    public DSService toService(Object obj) {
        return null;
    }

    @Override
    public Object fromService(DSService service) {
        if (service == null) return null;
        return new Impl(service);
    }

    public static class Impl implements DouyinBroadcastDelegate.Callback {

        private final DSService service;

        public Impl(@NonNull DSService service) {
            this.service = service;
        }

        @Override
        public void onFailed(int errorCode, String errorMessage) {
            service.onInvoke("onFailed", errorCode, errorMessage);
        }

        @Override
        public void onFailed(String errorMessage) {
            // The overload without a code sends 0, so onFailed("x") arrives the same as
            // onFailed(0, "x").
            service.onInvoke("onFailed", 0, errorMessage);
        }

        @Override
        public void onSuccess() {
            // Overloads without a code send 1; this one sends only the code, while onSuccess(data)
            // sends 1 and then data, the same as onSuccess(1, data).
            service.onInvoke("onSuccess", 1);
        }

        @Override
        public void onSuccess(int successCode, Object data) {
            service.onInvoke("onSuccess", successCode, data);
        }

        @Override
        public void onSuccess(int successCode, String successMessage) {
            // Both two-argument overloads use the same name and argument count, so the invocation
            // itself does not show whether the second value is a message or data; only its runtime
            // type differs.
            service.onInvoke("onSuccess", successCode, successMessage);
        }

        @Override
        public void onSuccess(Object data) {
            service.onInvoke("onSuccess", 1, data);
        }

        @Override
        public void onSuccess(String successMessage) {
            service.onInvoke("onSuccess", 1, successMessage);
        }
    }
}
