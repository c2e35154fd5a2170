package listener;

import com.dalterex.app.core.modules.cloud.core.CloudUploadListener;

/** The default bodies of CloudUploadListener's optional events, for implementations that pass them on. */
public final class CloudUploadListenerDefaults {

    private CloudUploadListenerDefaults() {
    }

    public static void onCancel(CloudUploadListener listener, String localUrl) {
    }

    public static void onStart(CloudUploadListener listener, String localUrl) {
    }
}
