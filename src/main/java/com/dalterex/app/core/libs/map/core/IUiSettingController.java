/*
 * UI and gesture switches for a map view. They cover the logo position, the map type, the
 * own-location display with a drawable resource icon, the location button, the compass, the scale
 * and zoom controls, and the minimum and maximum zoom range. Gestures can be toggled one kind at a
 * time or all together.
 */
package com.dalterex.app.core.libs.map.core;

import androidx.annotation.DrawableRes;

import com.dalterex.app.core.libs.map.model.LogoPosition;
import com.dalterex.app.core.libs.map.model.MapViewType;

public interface IUiSettingController {
    void setLogoPosition(LogoPosition logoPosition);

    void setMapType(MapViewType mapViewType);

    void setMyLocationEnabled(boolean enabled);

    void setMyLocationIcon(@DrawableRes int iconResId);

    void setMapLocationButton(boolean enabled);

    void setCompassEnabled(boolean enabled);

    void setScaleControlEnabled(boolean enabled);

    void setZoomControlsEnabled(boolean enabled);

    void setZoomRange(float min, float max);

    void setGesturesAll(boolean enable);

    void setGesturesZoom(boolean enable);

    void setGesturesScroll(boolean enable);

    void setGesturesRotate(boolean enable);

    void setGesturesOverlooking(boolean enable);
}
