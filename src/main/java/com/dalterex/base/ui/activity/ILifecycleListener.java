/*
 * Declares callbacks that receive the BaseActivity on resume, pause, stop and destroy.
 */
package com.dalterex.base.ui.activity;

public interface ILifecycleListener {

    void onResume(BaseActivity activity);

    void onPause(BaseActivity activity);

    void onStop(BaseActivity activity);

    void onDestroy(BaseActivity activity);
}
