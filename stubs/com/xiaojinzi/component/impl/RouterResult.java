// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): a successful route (original and final request).
package com.xiaojinzi.component.impl;

public class RouterResult {

    private final RouterRequest originalRequest;
    private final RouterRequest finalRequest;

    public RouterResult(RouterRequest originalRequest, RouterRequest finalRequest) {
        this.originalRequest = originalRequest;
        this.finalRequest = finalRequest;
    }

    public RouterRequest getOriginalRequest() {
        return originalRequest;
    }

    public RouterRequest getFinalRequest() {
        return finalRequest;
    }

    @Override
    public String toString() {
        return "RouterResult{finalRequest=" + finalRequest + '}';
    }
}
