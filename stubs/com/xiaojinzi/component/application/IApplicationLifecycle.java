// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): lifecycle of a module application.
package com.xiaojinzi.component.application;

import android.app.Application;

public interface IApplicationLifecycle {

    void onCreate(Application app);

    void onDestroy();
}
