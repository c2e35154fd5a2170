package H6;

import com.dalterex.app.core.modules.camera.model.Device;

/**
 * Whether a camera can stream live: one that reports its stream transport.
 */
public final class LiveSupportChecker {

    private LiveSupportChecker() {
    }

    public static boolean isSupported(Device device) {
        return device != null && device.streamTransport != null && !device.streamTransport.isEmpty();
    }
}
