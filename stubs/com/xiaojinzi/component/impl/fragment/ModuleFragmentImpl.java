// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): base of the generated <Host>FragmentGenerated tables.
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;

import java.util.Collections;
import java.util.Set;

public abstract class ModuleFragmentImpl {

    public abstract String getHost();

    /** Subclasses register their fragment factories with FragmentManager here. */
    public void onCreate(Application application) {
    }

    public void onDestroy() {
    }

    public Set<String> getFragmentNameSet() {
        return Collections.emptySet();
    }
}
