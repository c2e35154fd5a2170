package utils;

import com.dalterex.app.core.modules.base.DalterexSDK;

import java.io.File;

/**
 * Where files made for sharing go (the share folder of the app's files, which FileProvider serves).
 */
public final class ShareFileUtils {

    private ShareFileUtils() {
    }

    public static File getShareDir() {
        File dir = new File(DalterexSDK.getContext().getFilesDir(), "share");
        dir.mkdirs();
        return dir;
    }

    public static String getShareImagePath() {
        return new File(getShareDir(), "share_" + System.currentTimeMillis() + ".png").getAbsolutePath();
    }
}
