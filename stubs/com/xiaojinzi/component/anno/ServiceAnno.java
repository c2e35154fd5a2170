// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): marks a service implementation (marker only).
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceAnno {
    Class<?>[] value();

    /** A single String (not String[]) so Kotlin callers can write name = "x". */
    String name() default "";
}
