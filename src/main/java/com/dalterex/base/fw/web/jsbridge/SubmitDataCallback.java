/*
 * Lets a bridge submit a method and trace id, or reload the web content.
 */
package com.dalterex.base.fw.web.jsbridge;

public interface SubmitDataCallback {
    void submitDataToJS(String method, String traceId);

    void reloadWeb();
}
