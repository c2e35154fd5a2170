package googleauth;

import com.dalterex.base.ui.MyApplication;
import com.dalterex.googledrive.R;
import com.google.api.services.drive.Drive;

/**
 * Google sign-in and Drive settings of the app: the OAuth client id of its server (string resource
 * google_server_client_id) and the Drive API root URL (Drive's own unless the system property
 * "drive.root.url" names another, e.g. a stand-in server on this machine).
 */
public final class GoogleAuthConfig {

    private GoogleAuthConfig() {
    }

    public static String getServerClientId() {
        return MyApplication.getAppContext().getString(R.string.google_server_client_id);
    }

    public static String getDriveRootUrl() {
        return System.getProperty("drive.root.url", Drive.DEFAULT_ROOT_URL);
    }
}
