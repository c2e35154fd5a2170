package y6;

import com.dalterex.app.core.modules.album.model.RemoteFile;
import com.dalterex.app.core.modules.camera.model.Device;

/**
 * Queries to a P2P camera over its session link.
 */
public final class NetDeviceHelper {

    private NetDeviceHelper() {
    }

    /** A file is valid when it names where it is on the camera. */
    public static boolean isFileValid(Device device, RemoteFile file) {
        return file != null && file.remoteUrl != null && !file.remoteUrl.isEmpty();
    }

    /** The camera's status over link: code 0 when the link is up, -1 otherwise. */
    public static Status queryStatus(Device device, SessionManager.Link link) {
        Status status = new Status();
        status.code = link != null && link.connected ? 0 : -1;
        return status;
    }

    public static class Status {
        public int code;
    }
}
