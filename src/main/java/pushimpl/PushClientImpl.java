/*
 * Picks one push platform per device in a fixed order, Honor, then vivo, then Firebase, both when
 * starting push and when reading the id. The constructor keeps the application context, so no
 * activity context is handed to the vendor clients or Firebase.
 */
package pushimpl;

import android.content.Context;

import com.dalterex.app.core.libs.push.IPushClient;
import com.dalterex.libs.comnutils.utils.Logger;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.TimeUnit;

import app.push.HonorPushProvider;
import push.vivo.VivoPushClient;

/**
 * The app's push client: starts the push platform of the device's maker (Honor, vivo), else Firebase Cloud
 * Messaging, and answers its token.
 */
public class PushClientImpl implements IPushClient {

    private static final String TAG = "PushClientImpl";

    private final Context context;
    private final HonorPushProvider honor;
    private final VivoPushClient vivo;

    public PushClientImpl(Context context) {
        this.context = context.getApplicationContext();
        this.honor = new HonorPushProvider(this.context);
        this.vivo = new VivoPushClient(this.context);
    }

    @Override
    public void initPush() {
        if (honor.isSupported()) {
            honor.init();
        } else if (vivo.isSupported()) {
            vivo.initialize();
        } else if (firebase() == null) {
            Logger.warn(TAG, "no push platform on this device");
        }
    }

    @Override
    public boolean isSupportPush() {
        return honor.isSupported() || vivo.isSupported() || firebase() != null;
    }

    @Override
    public String getPushId() {
        if (honor.supported) {
            return honor.getToken();
        }
        if (vivo.supported) {
            return vivo.fetchRegId();
        }
        if (firebase() == null) {
            return null;
        }
        try {
            // Blocks the calling thread for up to 5 seconds; a timeout, a failed task, or a call
            // on the main thread, where Tasks.await throws, all end in null.
            return Tasks.await(FirebaseMessaging.getInstance().getToken(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Logger.error(TAG, "FCM token failed", e);
            return null;
        }
    }

    /** The Firebase app, set up from the app's Firebase settings (google_app_id...); null when it has none. */
    private FirebaseApp firebase() {
        // Reuses the default app once any app exists; otherwise initializeApp reads the default
        // options from resources and returns null when they are absent.
        if (!FirebaseApp.getApps(context).isEmpty()) {
            return FirebaseApp.getInstance();
        }
        return FirebaseApp.initializeApp(context);
    }
}
