/*
 * Receives page load start and finish, page title and error events, with non-null string
 * arguments.
 */
package com.dalterex.base.fw.web.controller;

import androidx.annotation.NonNull;

public interface WebStatusCallback {
    void onPageStarted(@NonNull String url);
    void onPageFinished(@NonNull String url);
    void onReceivedTitle(@NonNull String title);

    void onError();
}
