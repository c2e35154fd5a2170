package com.dalterex.app.core.modules.base.service;

/**
 * The phone module: the phone's own services (network).
 */
public class PhoneService {

    public final NetworkMgr netMgr;

    public PhoneService() {
        this.netMgr = new NetworkMgr();
    }

    /** The phone's brand, Android release and API level ("HUAWEI 9 28"). */
    public String getSystemVerInfo() {
        return android.os.Build.BRAND + " " + android.os.Build.VERSION.RELEASE + " " + android.os.Build.VERSION.SDK_INT;
    }

    /** The phone's id for the app: Android's ID for this app (an IMEI is not readable by apps). */
    public static String getImei() {
        return android.provider.Settings.Secure.getString(
                com.dalterex.app.core.modules.base.DalterexSDK.getContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }
}
