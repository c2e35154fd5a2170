// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): a failed route (the error and the request).
package com.xiaojinzi.component.impl;

public class RouterErrorResult {

    private final RouterRequest originalRequest;
    private final Throwable error;

    public RouterErrorResult(Throwable error) {
        this(null, error);
    }

    public RouterErrorResult(RouterRequest originalRequest, Throwable error) {
        this.originalRequest = originalRequest;
        this.error = error;
    }

    /** May be null when the failure happened before a request existed. */
    public RouterRequest getOriginalRequest() {
        return originalRequest;
    }

    public Throwable getError() {
        return error;
    }

    @Override
    public String toString() {
        return "RouterErrorResult{error=" + error + ", request=" + originalRequest + '}';
    }
}
