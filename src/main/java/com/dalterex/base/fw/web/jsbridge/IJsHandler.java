/*
 * Single-method contract that processes a JsMessage with an Android Context and produces a string
 * reply.
 */
package com.dalterex.base.fw.web.jsbridge;

import android.content.Context;

public interface IJsHandler {
    /**
     * 处理web端传来的数据，并返回处理结果传回给web端
     *
     * @param data    web端传来的数据
     * @return 处理后的结果，作为string传回给web端
     */
    String handle(Context context, JsMessage data);
}
