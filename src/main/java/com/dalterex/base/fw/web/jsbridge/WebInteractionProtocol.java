/*
 * Annotation type retained at runtime that only holds the three message key names: category,
 * action and body.
 */
package com.dalterex.base.fw.web.jsbridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * web 交互协议
 *
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface WebInteractionProtocol {
    String CATEGORY = "category";
    String ACTION = "action";
    String BODY = "body";
}
