/*
 * Contract for a drawable widget typed by a GpsStyleData subtype. It receives real-time data, a
 * data source and style data, and paints onto an Android Canvas through innerDraw.
 */
package com.dalterex.base.fw.gpstpl.widget;

import gpsdata.GpsDataSource;
import gpsdata.GpsRealTimeData;

import android.graphics.Canvas;

import gpsstyle.GpsStyleData;

public interface IGpsWidget<T extends GpsStyleData> {

    public void innerDraw(Canvas canvas);

    public void initDrawer();

    public void setRealTimeData(GpsRealTimeData data);

    public void setDataSource(GpsDataSource dataSource);

    public void setStyleData(T styleData) ;

    public void internalText();

    public T getStyleData();

}
