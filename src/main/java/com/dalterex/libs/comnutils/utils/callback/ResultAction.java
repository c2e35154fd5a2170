package com.dalterex.libs.comnutils.utils.callback;

/** A callback that receives one value. */
public interface ResultAction<T> {
    void invoke(T result);
}
