// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): a supplier of a value.
package com.xiaojinzi.component.support;

public interface Callable<T> {

    T get();
}
