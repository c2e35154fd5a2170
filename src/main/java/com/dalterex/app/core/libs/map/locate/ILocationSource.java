/*
 * Started with a listener to feed location updates to, and stopped by deactivate.
 */
package com.dalterex.app.core.libs.map.locate;

public interface ILocationSource {
    void activate(OnLocateListener onLocationChangedListener);

    void deactivate();
}
