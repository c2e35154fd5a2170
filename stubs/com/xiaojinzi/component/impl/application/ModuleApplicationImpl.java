// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): base of the generated <Host>ModuleAppGenerated tables; runs the module applications.
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.application.IApplicationLifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class ModuleApplicationImpl {

    protected List<IApplicationLifecycle> moduleAppList = new ArrayList<>();

    private boolean listInitialized;

    public abstract String getHost();

    public int getPriority() {
        return 0;
    }

    /** Subclasses add their module applications to moduleAppList here. */
    protected void initList() {
    }

    private synchronized List<IApplicationLifecycle> list() {
        if (!listInitialized) {
            listInitialized = true;
            initList();
        }
        return moduleAppList;
    }

    public void onCreate(Application application) {
        for (IApplicationLifecycle moduleApp : new ArrayList<>(list())) {
            moduleApp.onCreate(application);
        }
    }

    public void onDestroy() {
        for (IApplicationLifecycle moduleApp : new ArrayList<>(list())) {
            moduleApp.onDestroy();
        }
    }
}
