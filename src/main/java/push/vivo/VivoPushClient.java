/*
 * Connects the app to the vivo push SDK and obtains a registration id. initialize checks device
 * support, stores the result in supported, and then initializes the SDK with privacy consent
 * given. fetchRegId turns push on and waits on a one-count latch through LatchUtils.await with
 * 5000. onTurnOnResult either asks the SDK for the id through a RegIdListener or releases the
 * latch at once. A non-empty id is posted on the default EventBus as a PushToken tagged "vivo" and
 * is returned.
 */
package push.vivo;

import push.PushService;
import pushmodel.PushToken;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.dalterex.app.core.fw.msg.UserEBusMsg;
import com.dalterex.libs.comnutils.utils.LatchUtils;
import com.dalterex.libs.comnutils.utils.Logger;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.util.concurrent.CountDownLatch;

/**
 * Push service built on the vivo push SDK. fetchRegId returns null unless initialize has already
 * set supported.
 */
public class VivoPushClient implements PushService {
    private static final String TAG = "VivoPushClient";

    public final Context context; // 上下文
    /**
     * Written only by initialize, before the SDK is initialized, so it stays true even if that
     * initialize call then throws.
     */
    public boolean supported;     // 是否支持
    /**
     * Cleared at the start of each fetchRegId and filled by RegIdListener.onSuccess. The field
     * isn't volatile, so the waiting thread sees the value through the latch countDown and await
     * handoff.
     */
    public String regId;          // 注册ID

    public VivoPushClient(Context context) {
        this.supported = false;
        this.regId = null;

        this.context = context;
    }

    @Override
    public boolean isSupported() {
        // Queries the SDK on every call; unlike supported, this result is not cached.
        return PushClient.getInstance(context).isSupport();
    }

    @Override
    public void initialize() {
        try {
            supported = isSupported();
            if (supported) {
                // Privacy consent is declared as given in the config handed to the SDK.
                PushConfig config = new PushConfig.Builder()
                        .agreePrivacyStatement(true)
                        .build();
                PushClient.getInstance(context).initialize(config);
            }
        } catch (VivoPushException e) {
            // Failures are logged and swallowed, so callers see no error, and supported may
            // already be true at this point.
            Logger.error(TAG, "VivoPushException", e);
        }
    }

    @Override
    public String fetchRegId() {
        if (!supported) {
            Logger.warn(TAG, "unSupport vivo Push");
            return null;
        }

        // Cleared so that a value from an earlier call is not returned if this attempt fails.
        regId = null;

        // One count is enough: every path through onTurnOnResult and RegIdListener counts down
        // exactly once.
        final CountDownLatch latch = new CountDownLatch(1);
        PushClient.getInstance(context).turnOnPush(code -> onTurnOnResult(latch, code));

        // If the wait ends before any callback, regId is still null and null is returned, though a
        // callback arriving later can still set regId.
        LatchUtils.await(latch, 5000L);

        if (!TextUtils.isEmpty(regId)) {
            // Event code 327939 carries the token to EventBus subscribers, and it is posted only
            // when an id was obtained.
            EventBus.getDefault().post(new UserEBusMsg<>(327939,
                    new PushToken(regId, "vivo")));
            return regId;
        } else {
            return null;
        }
    }

    public final void onTurnOnResult(CountDownLatch latch, int code) {
        Logger.debug(TAG, "turnOnPush state: " + code);

        // Codes 0 and 1002 both lead to a regId query; any other code ends the wait with no id.
        if (code == 0 || code == 1002) {
            PushClient.getInstance(context).getRegId(new RegIdListener(this, latch));
        } else {
            latch.countDown();
        }
    }

    /**
     * Static nested listener that holds the client and the latch explicitly. Each fetchRegId call
     * creates its own instance, tied to that call's latch.
     */
    private static final class RegIdListener implements IPushQueryActionListener {
        private final VivoPushClient outer;
        private final CountDownLatch latch;

        public RegIdListener(VivoPushClient outer, CountDownLatch latch) {
            this.outer = outer;
            this.latch = latch;
        }

        @Override
        public void onFail(Integer errState) {
            Logger.warn(TAG, "getRegId onFail " + errState);
            // Releases the waiter with regId still null, so fetchRegId returns null.
            latch.countDown();
        }

        @Override
        public void onSuccess(String regId) {
            Logger.info(TAG, "getRegId onSuccess " + regId);
            outer.regId = regId; // 赋值要在latch.countDown之前
            latch.countDown();
        }
    }
}
