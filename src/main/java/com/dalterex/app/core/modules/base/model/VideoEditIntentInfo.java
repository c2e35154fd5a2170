/*
 * Carries the edit screen's launch values across an Intent. All five fields are final and set by
 * the public constructor. The Parcel constructor delegates to it, reading the values in the order
 * writeToParcel writes them, and CREATOR hands that constructor to the platform.
 */
package com.dalterex.app.core.modules.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the video edit screen opens on: the source video (path, duration in ms), the allowed crop
 * length in ms and how it was launched (1 = AI edit, else plain edit).
 */
public class VideoEditIntentInfo implements Parcelable {

    private final String srcVideoPath;
    private final long srcVideoDuration;
    private final long minCropDuration;
    private final long maxCropDuration;
    private final int launchType;

    /**
     * No checks are made: a minimum crop above the maximum, or a duration of 0, is stored as
     * given.
     */
    public VideoEditIntentInfo(String srcVideoPath, long srcVideoDuration, long minCropDuration,
                               long maxCropDuration, int launchType) {
        this.srcVideoPath = srcVideoPath;
        this.srcVideoDuration = srcVideoDuration;
        this.minCropDuration = minCropDuration;
        this.maxCropDuration = maxCropDuration;
        this.launchType = launchType;
    }

    protected VideoEditIntentInfo(Parcel in) {
        // Java evaluates the arguments left to right, so the reads follow writeToParcel's order:
        // string, three longs, int. Swapping two of the long reads would silently swap, for
        // example, the minimum and maximum crop durations, because all three have the same type.
        this(in.readString(), in.readLong(), in.readLong(), in.readLong(), in.readInt());
    }

    public String getSrcVideoPath() {
        return srcVideoPath;
    }

    public long getSrcVideoDuration() {
        return srcVideoDuration;
    }

    public long getMinCropDuration() {
        return minCropDuration;
    }

    public long getMaxCropDuration() {
        return maxCropDuration;
    }

    public int getLaunchType() {
        return launchType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString then returns null, so a missing path survives
        // the round trip as null.
        dest.writeString(srcVideoPath);
        dest.writeLong(srcVideoDuration);
        dest.writeLong(minCropDuration);
        dest.writeLong(maxCropDuration);
        dest.writeInt(launchType);
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel is a file descriptor, so no content flags are reported.
        return 0;
    }

    public static final Creator<VideoEditIntentInfo> CREATOR = new Creator<VideoEditIntentInfo>() {
        @Override
        public VideoEditIntentInfo createFromParcel(Parcel in) {
            return new VideoEditIntentInfo(in);
        }

        @Override
        public VideoEditIntentInfo[] newArray(int size) {
            return new VideoEditIntentInfo[size];
        }
    };
}
