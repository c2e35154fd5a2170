// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): a page interceptor and its chain.
package com.xiaojinzi.component.impl;

public interface RouterInterceptor {

    void intercept(Chain chain) throws Exception;

    interface Chain {

        RouterRequest request();

        /** Ends the route: onError(Throwable) fails it, onSuccess(RouterResult) completes it without opening the target. */
        Callback callback();

        /** Hands the (possibly replaced) request to the next interceptor, or opens the target after the last one. */
        void proceed(RouterRequest request);
    }

    interface Callback {

        void onSuccess(RouterResult result);

        void onError(Throwable error);
    }
}
