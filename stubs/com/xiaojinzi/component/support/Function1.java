// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): a one-argument function.
package com.xiaojinzi.component.support;

public interface Function1<T, R> {

    R apply(T t);
}
