// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): base of the generated <Host>ServiceGenerated tables.
package com.xiaojinzi.component.impl.service;

import android.app.Application;

public abstract class ModuleServiceImpl {

    public abstract String getHost();

    /** Subclasses register their services with ServiceManager here. */
    public void onCreate(Application application) {
    }

    public void onDestroy() {
    }
}
