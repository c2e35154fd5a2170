package com.dalterex.app.core.modules.album.model;

import java.io.Serializable;

/**
 * A weather sticker of the watermark: its icon and name. Two weathers with the same icon and name
 * are equal (also after a round trip through a Serializable extra).
 */
public class WeatherType implements Serializable {

    private final int drawableId;
    private final int weatherNameId;

    public WeatherType(int drawableId, int weatherNameId) {
        this.drawableId = drawableId;
        this.weatherNameId = weatherNameId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public int getWeatherNameId() {
        return weatherNameId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WeatherType && ((WeatherType) o).drawableId == drawableId
                && ((WeatherType) o).weatherNameId == weatherNameId;
    }

    @Override
    public int hashCode() {
        return 31 * drawableId + weatherNameId;
    }
}
