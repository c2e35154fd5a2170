/*
 * Connects the app to the Honor push SDK. init records whether the device supports Honor push and
 * initializes the SDK only then; until it runs, supported stays false and getToken returns null.
 * getToken turns the SDK's asynchronous token callback into a blocking call: a one-count latch is
 * released by success or failure, and the caller waits within the 5000 limit given to
 * LatchUtils.await. A non-empty token is posted on the EventBus as a PushToken tagged "honor"
 * before being returned.
 */
package app.push;

import android.content.Context;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import app.push.core.PushClient;
import pushmodel.PushToken;

import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.push.sdk.HonorPushClient;
import com.dalterex.app.core.fw.msg.UserEBusMsg;
import com.dalterex.libs.comnutils.utils.LatchUtils;
import com.dalterex.libs.comnutils.utils.Logger;

import java.util.concurrent.CountDownLatch;

/**
 * 荣耀推送供应商
 */
public class HonorPushProvider implements PushClient {

    public final Context context;

    public String token = null;

    public boolean supported = false;

    public HonorPushProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        return HonorPushClient.getInstance().checkSupportHonorPush(context);
    }

    @Override
    public String getToken() {
        if (!supported) {
            Logger.info("HonorsPushClient", "unSupport Honor Push");
            return null;
        }
        // Cleared so a failure or a timeout cannot return a token from an earlier call.
        token = null;
        CountDownLatch latch = new CountDownLatch(1);
        HonorPushClient.getInstance().getPushToken(new HonorPushCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onTokenReceived(result);

            }

            public void onTokenReceived(String t) {
                Logger.debug("HonorsPushClient", "get token, length=" + (t == null ? 0 : t.length()));
                token = t;
                latch.countDown();
            }

            @Override
            public void onFailure(int errorCode, String errorStr) {
                Logger.error("HonorsPushClient", "onFailure errorCode=" + errorCode + " errorStr=" + errorStr);
                latch.countDown();
            }
        });
        // If neither callback arrives in time, token is still null here and null is returned.
        LatchUtils.await(latch, 5000);
        if (!TextUtils.isEmpty(token)) {
            EventBus.getDefault().post(new UserEBusMsg<>(327939,
                    new PushToken(token, "honor")));
            return token;
        }
        return null;
    }

    @Override
    public void init() {
        supported = isSupported();
        if (supported) {
            HonorPushClient.getInstance().init(context, false);
        }
    }
}
