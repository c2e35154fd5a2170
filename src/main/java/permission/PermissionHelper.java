/*
 * Runs a check on the caller's thread and passes a plain true or false to the callback, logging
 * and answering false when the check throws.
 */
package permission;

import com.dalterex.libs.comnutils.utils.Logger;
import com.dalterex.libs.comnutils.utils.callback.DataResponseCallback;

import java.util.concurrent.Callable;

public final class PermissionHelper {

    private PermissionHelper() {
    }

    /** Asks the check and answers its result (false when it fails). */
    public static void request(Callable<Boolean> check, DataResponseCallback<Boolean> callback) {
        Boolean result;
        try {
            result = check.call();
        } catch (Exception e) {
            Logger.error("PermissionHelper", "check failed", e);
            result = false;
        }
        // A null result from the check also becomes false.
        callback.onResponse(Boolean.TRUE.equals(result));
    }
}
