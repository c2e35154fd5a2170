// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): outcome callback of a route.
package com.xiaojinzi.component.impl;

/** Parameters are deliberately unannotated so Kotlin overrides may declare them nullable or not. */
public interface Callback {

    void onSuccess(RouterResult result);

    void onError(RouterErrorResult errorResult);

    default void onCancel(RouterRequest originalRequest) {
    }

    /** Called after onSuccess (errorResult null) or onError (result null). */
    default void onEvent(RouterResult result, RouterErrorResult errorResult) {
    }
}
