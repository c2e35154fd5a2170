/*
 * Routes a push payload's link: http or https links go to an ACTION_VIEW intent, any other text
 * goes to the router as host and path, and a missing or empty link is only logged.
 */
package pushdispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalterex.base.ui.MyApplication;
import com.dalterex.libs.comnutils.utils.Logger;
import com.xiaojinzi.component.impl.Router;

import pushmodel.PushPayload;

/**
 * Opens what a push message points at: a web address in the browser, anything else as a route of the app.
 */
public final class PushDispatcher {

    private static final String TAG = "PushDispatcher";

    private PushDispatcher() {
    }

    public static void dispatch(PushPayload payload) {
        if (payload == null || TextUtils.isEmpty(payload.link)) {
            Logger.warn(TAG, "push without link, nothing to open");
            return;
        }
        Context context = MyApplication.getAppContext();
        String link = payload.link.trim();
        if (link.startsWith("http://") || link.startsWith("https://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            // The start comes from the application context, not an activity, so a new task is
            // required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            try {
                // A malformed route makes the router throw IllegalArgumentException, which is
                // logged so the push handling goes on.
                Router.with(context).hostAndPath(link).forward();
            } catch (IllegalArgumentException e) {
                Logger.error(TAG, "bad push link " + link, e);
            }
        }
    }
}
