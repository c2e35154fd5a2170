package com.dalterex.libs.comnutils.utils.callback;

/** A callback with no value. */
public interface VoidAction {
    void invoke();
}
