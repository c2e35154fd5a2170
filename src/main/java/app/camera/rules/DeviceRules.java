package app.camera.rules;

import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.camera.service.CameraService;

/**
 * The device rules the album picker reads (e6.SocUtils holds the full set under its own name).
 */
public final class DeviceRules {

    private DeviceRules() {
    }

    /** True when the camera service knows a connected GPS part device. */
    public static boolean hasGpsPartDevice() {
        CameraService cameraService = DalterexSDK.getModule(CameraService.class);
        return cameraService != null && cameraService.getGpsPartDevice() != null;
    }
}
