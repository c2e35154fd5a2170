/*
 * A callback that receives one piece of response data.
 */
package com.dalterex.libs.comnutils.utils.callback;

public interface DataResponseCallback<T> {

    void onResponse(T data);
}
