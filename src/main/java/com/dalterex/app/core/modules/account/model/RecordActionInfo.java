/*
 * Keeps a small usage record as one JSON string in PreferenceStore: GPS helper and device counts,
 * cloud-storage use, and the last SD-format time. Each collect method does a full
 * read-modify-write. It loads and decodes the whole record, changes one part, then encodes and
 * stores all of it again, so fields set by the other methods survive.
 */
package com.dalterex.app.core.modules.account.model;

import androidx.annotation.NonNull;

import com.dalterex.app.core.fw.db.PreferenceStore;
import com.dalterex.libs.comnutils.utils.JsonUtils;

public class RecordActionInfo {

    public static class GpsFunc {
        public int helper;
        public int devnum;
        public long lastime;
    }
    public static class CloudStorage {
        public String brand;
        public int ucount;
        public long lastime;
    }
    public long sdformat;

    public GpsFunc gps_func;

    public CloudStorage cloud_storage;

    public static void collectGPSFunc() {
        RecordActionInfo info = loadLocalActionInfo();
        // The nested object is created on demand because a stored record may not contain it yet.
        if(info.gps_func == null) {
            info.gps_func = new GpsFunc();
        }
        // For example, a stored helper count of 2 becomes 3, and lastime is set to the current
        // time in milliseconds.
        info.gps_func.helper += 1;
        info.gps_func.lastime = System.currentTimeMillis();
        saveRecordInfo(info);
    }
    public static void collectGPSDevice() {
        RecordActionInfo info = loadLocalActionInfo();
        if(info.gps_func == null) {
            info.gps_func = new GpsFunc();
        }
        // Unlike collectGPSFunc, this leaves lastime unchanged.
        info.gps_func.devnum += 1;
        saveRecordInfo(info);
    }

    public static void collectSdFormatTime() {
        RecordActionInfo info = loadLocalActionInfo();
        info.sdformat = System.currentTimeMillis();
        saveRecordInfo(info);
    }

    public static void collectCloudStorage(String brand) {
        RecordActionInfo info = loadLocalActionInfo();
        if(info.cloud_storage == null) {
            info.cloud_storage = new CloudStorage();
        }
        CloudStorage cs = info.cloud_storage;
        // brand is overwritten with the latest value, while ucount keeps counting across all
        // brands.
        cs.brand = brand;
        cs.ucount += 1;
        cs.lastime = System.currentTimeMillis();
        saveRecordInfo(info);
    }

    @NonNull
    public static RecordActionInfo loadLocalActionInfo() {
        String json = PreferenceStore.get("LOCAL_RECORD_ACTION_tagstring","");
        RecordActionInfo info = JsonUtils.fromJson(RecordActionInfo.class,json);
        // When nothing decodes into an object, a fresh empty record is used, so callers never
        // receive null.
        if(info == null) {
            info = new RecordActionInfo();
        }
        return info;
    }

    private static void saveRecordInfo(RecordActionInfo info) {
        PreferenceStore.put("LOCAL_RECORD_ACTION_tagstring", JsonUtils.toJson(info));
    }

}
