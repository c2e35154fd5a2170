package camera;

import com.dalterex.app.core.modules.camera.model.Device;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Whether the device is of that brand (case ignored); false for no device. */
    public static boolean isBrand(Device device, String brand) {
        return device != null && device.brand != null && device.brand.equalsIgnoreCase(brand);
    }
}
