/*
 * Holds one interceptor name constant for app module routing.
 */
package com.dalterex.base.route.app.config;

public interface AppInterceptorConfig {
    String INTERCEPTOR_USER_LOGIN = "user_login";
}
