// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): marks an activity as a route target (marker only, no processor runs).
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface RouterAnno {
    String host() default "";

    String path() default "";

    String hostAndPath() default "";

    String[] interceptorNames() default {};

    String desc() default "";
}
