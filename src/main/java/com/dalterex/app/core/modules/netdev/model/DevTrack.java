package com.dalterex.app.core.modules.netdev.model;

import java.io.Serializable;
import java.util.List;

import location.GnrmcData;

/**
 * A track recorded by a device: times in ms, distance in m, altitude in m, speeds in m/s, its GPS
 * fixes (read from localTrackPath when not cached) and its local track file.
 */
public class DevTrack implements Serializable {

    public int id;
    public long startTime;
    public long endTime;
    public float distance;
    public float altitude;
    public float speedMax;
    public float speedAvg;
    public String localTrackPath;
    public List<GnrmcData> gnrmcCacheList;
}
