/*
 * Annotation type retained at runtime that declares no elements and only holds two action-mode
 * string constants.
 */
package com.dalterex.base.fw.web.jsbridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 应用跳转模式
 * invoke:直接回调，navigation:页面跳转
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface WebActionProtocol {
    String INVOKE = "invoke";
    String NAVIGATION = "navigation";
}
