// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): marks a named route interceptor (marker only).
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface InterceptorAnno {
    String value();
}
