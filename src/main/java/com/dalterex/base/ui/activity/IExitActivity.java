/*
 * Declares one callback, autoExitActivity, that is annotated to run on a worker thread.
 */
package com.dalterex.base.ui.activity;

import androidx.annotation.WorkerThread;

public interface IExitActivity {

    @WorkerThread
    void autoExitActivity();
}
