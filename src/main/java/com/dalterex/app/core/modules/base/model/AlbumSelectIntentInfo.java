/*
 * Carries the album picker's request across an Intent as a Parcelable. The setters fill it,
 * writeToParcel flattens the six fields in a fixed order, and CREATOR rebuilds an instance through
 * the Parcel constructor, which reads them back in that same order.
 */
package com.dalterex.app.core.modules.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the album picker (route app/select_album, extra "extra_data") offers: launchType 0 videos,
 * 1 photos, 2 local videos, 3 GPS videos; how many files and how long in total (seconds) the
 * caller needs; the file suffixes it takes; whether the system album may be used instead.
 */
public class AlbumSelectIntentInfo implements Parcelable {

    private int launchType;
    private boolean supportSelectSystemAlbum;
    private List<String> filterFileTypes;
    /**
     * Both counts start at 1, so an info built with the no-arg constructor asks for exactly one
     * file until the setters change them.
     */
    private int maxSelectCount = 1;
    private int minSelectCount = 1;
    private long minSelectTotalDuration;

    public AlbumSelectIntentInfo() {
    }

    /**
     * The reads must mirror writeToParcel field for field and type for type: int, byte, string
     * list, int, int, long. Reordering or adding a field on one side only shifts every later
     * value, so, for example, minSelectCount would be read from maxSelectCount's slot.
     */
    protected AlbumSelectIntentInfo(Parcel in) {
        launchType = in.readInt();
        // The boolean travels as one byte, written as 1 or 0; any nonzero byte reads back as true.
        supportSelectSystemAlbum = in.readByte() != 0;
        // A null list written by writeStringList comes back as null here, so "no filter list"
        // survives the round trip.
        filterFileTypes = in.createStringArrayList();
        maxSelectCount = in.readInt();
        minSelectCount = in.readInt();
        minSelectTotalDuration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(launchType);
        dest.writeByte((byte) (supportSelectSystemAlbum ? 1 : 0));
        dest.writeStringList(filterFileTypes);
        dest.writeInt(maxSelectCount);
        dest.writeInt(minSelectCount);
        dest.writeLong(minSelectTotalDuration);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are set.
        return 0;
    }

    public static final Creator<AlbumSelectIntentInfo> CREATOR = new Creator<AlbumSelectIntentInfo>() {
        @Override
        public AlbumSelectIntentInfo createFromParcel(Parcel in) {
            return new AlbumSelectIntentInfo(in);
        }

        @Override
        public AlbumSelectIntentInfo[] newArray(int size) {
            return new AlbumSelectIntentInfo[size];
        }
    };

    public int getLaunchType() {
        return launchType;
    }

    public void setLaunchType(int launchType) {
        this.launchType = launchType;
    }

    public boolean isSupportSelectSystemAlbum() {
        return supportSelectSystemAlbum;
    }

    public void setSupportSelectSystemAlbum(boolean supportSelectSystemAlbum) {
        this.supportSelectSystemAlbum = supportSelectSystemAlbum;
    }

    public List<String> getFilterFileTypes() {
        return filterFileTypes;
    }

    public void setFilterFileTypes(List<String> filterFileTypes) {
        // Keeps its own copy, so later changes to the caller's list do not reach this info; null
        // stays null.
        this.filterFileTypes = filterFileTypes == null ? null : new ArrayList<>(filterFileTypes);
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public int getMinSelectCount() {
        return minSelectCount;
    }

    public void setMinSelectCount(int minSelectCount) {
        this.minSelectCount = minSelectCount;
    }

    public long getMinSelectTotalDuration() {
        return minSelectTotalDuration;
    }

    public void setMinSelectTotalDuration(long minSelectTotalDuration) {
        this.minSelectTotalDuration = minSelectTotalDuration;
    }
}
