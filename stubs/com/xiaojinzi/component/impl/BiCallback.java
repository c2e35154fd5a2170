// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): route callback that also carries a value (e.g. an ActivityResult).
package com.xiaojinzi.component.impl;

/** Parameters are deliberately unannotated so Kotlin overrides may declare them nullable. */
public interface BiCallback<T> {

    void onSuccess(RouterResult result, T t);

    void onError(RouterErrorResult errorResult);

    default void onCancel(RouterRequest originalRequest) {
    }

    class BiCallbackAdapter<T> implements BiCallback<T> {

        @Override
        public void onSuccess(RouterResult result, T t) {
        }

        @Override
        public void onError(RouterErrorResult errorResult) {
        }

        @Override
        public void onCancel(RouterRequest originalRequest) {
        }
    }
}
