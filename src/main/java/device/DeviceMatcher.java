package device;

import com.dalterex.app.core.modules.camera.model.Device;

/**
 * Matches the app's current device against a model family name. The current device model is set
 * by the code that connects a device; with none connected nothing matches.
 */
public final class DeviceMatcher {

    public static volatile String currentModel;

    private DeviceMatcher() {
    }

    public static boolean matches(String family) {
        String model = currentModel;
        return model != null && family != null && model.toUpperCase().contains(family.toUpperCase());
    }

    /** True when the app runs in the given mode (brand). */
    public static boolean isAppMode(com.dalterex.app.core.AppMode mode) {
        return com.dalterex.app.core.modules.base.DalterexSDK.appMode == mode;
    }

    /** True when the app runs in one of the given modes. */
    public static boolean isAppMode(com.dalterex.app.core.AppMode... modes) {
        for (com.dalterex.app.core.AppMode mode : modes) {
            if (com.dalterex.app.core.modules.base.DalterexSDK.appMode == mode) {
                return true;
            }
        }
        return false;
    }

    private static boolean anyIgnoreCase(String value, String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean matchesSp(Device device, String... sps) {
        return device != null && anyIgnoreCase(device.sp, sps);
    }

    public static boolean matchesModel(Device device, String... models) {
        return device != null && anyIgnoreCase(device.model, models);
    }

    public static boolean matchesBrand(Device device, String... brands) {
        return device != null && anyIgnoreCase(device.brand, brands);
    }

    /** A camera of devType 10 reports its answers as special codes. */
    public static boolean isSpecialCodeDevice(Device device) {
        return device != null && device.devType == 10;
    }

    /** A camera of devType 2 is a live-streaming camera. */
    public static boolean isLiveModeDevice(Device device) {
        return device != null && device.devType == 2;
    }

    /** A simple camera reports no capability string. */
    public static boolean isSimpleDevice(Device device) {
        return device != null && (device.devCapabilityStr == null || device.devCapabilityStr.isEmpty());
    }

    /** The app still has the legacy (pre-scoped) view of external storage. */
    public static boolean isStorageLegacy() {
        return android.os.Environment.isExternalStorageLegacy();
    }
}
