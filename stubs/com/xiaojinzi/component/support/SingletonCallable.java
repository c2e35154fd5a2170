// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): a Callable that creates its value once and caches it.
package com.xiaojinzi.component.support;

public abstract class SingletonCallable<T> implements Callable<T> {

    private volatile T instance;

    protected abstract T getRaw();

    @Override
    public final T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = getRaw();
                    instance = result;
                }
            }
        }
        return result;
    }
}
