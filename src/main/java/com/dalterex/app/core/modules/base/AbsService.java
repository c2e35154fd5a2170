package com.dalterex.app.core.modules.base;

import android.content.Context;

/**
 * Base of the app's module services: holds the context; init sets the service up, initDelay does the work that
 * may wait, onDestroy releases it.
 */
public abstract class AbsService {

    public final String TAG = getClass().getSimpleName();

    public final Context context;

    public AbsService(Context context) {
        this.context = context;
    }

    public abstract void init();

    public abstract void initDelay();

    public abstract void onDestroy();
}
