package helper;

import com.dalterex.app.core.modules.base.DalterexSDK;

import java.io.File;

/**
 * Where the app keeps its files, under its private files folder.
 */
public final class PathHelper {

    private PathHelper() {
    }

    /** The voice-command JSON file that a device (by uuid) sends to the app. */
    public static String getVoiceCommandFilePath(String devUuid) {
        return new File(new File(DalterexSDK.getContext().getFilesDir(), "voice_cmd"), devUuid + ".json").getAbsolutePath();
    }
}
