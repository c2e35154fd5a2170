// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): contract of the generated <Class>_inject helpers.
package com.xiaojinzi.component.support;

import android.os.Bundle;

public interface Inject<T> {

    void injectAttrValue(T target);

    void injectAttrValue(T target, Bundle bundle);

    void injectService(T target);
}
