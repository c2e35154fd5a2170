/*
 * Controls a web view: going back, reloading and registering a WebStatusCallback.
 */
package com.dalterex.base.fw.web.controller;

public interface CommonWebViewController {
    boolean goBack();
    void reload();
    void setWebStatusCallback(WebStatusCallback webStatusCallback);

}
