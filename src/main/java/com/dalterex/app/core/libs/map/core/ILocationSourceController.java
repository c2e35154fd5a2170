/*
 * Lets a map accept the ILocationSource that supplies its location updates.
 */
package com.dalterex.app.core.libs.map.core;

import com.dalterex.app.core.libs.map.locate.ILocationSource;

public interface ILocationSourceController {
    void setLocationSource(ILocationSource locationSource);
}
