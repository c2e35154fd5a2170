/*
 * Walks BaiduCloudLoginClient through three calls on one MainActivity and counts how often the
 * callback runs. With no token stored, startLogin starts BaiduPanLoginProxyActivity and defers the
 * callback; once a token is stored and RESULT_OK is delivered, the callback runs. A second call
 * with the token runs the callback straight away without starting anything, and after logout the
 * next call starts the proxy again without running it.
 */
package com.dalterex.modbaidupan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalterex.app.core.fw.db.PreferenceStore;
import com.dalterex.app.ui.activity.MainActivity;
import com.dalterex.modbaidupan.baidu.oauth.BaiduPanLoginProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import login.BaiduCloudLoginClient;

/** Job 5 (login half): the Baidu login client signs in through the Baidu route only when no token is stored. */
@RunWith(RobolectricTestRunner.class)
public class BaiduCloudLoginClientTest {

    @Test
    public void signsInOnceThenRunsAtOnceUntilLogout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaiduCloudLoginClient client = new BaiduCloudLoginClient();
        AtomicInteger runs = new AtomicInteger();

        client.startLogin(main, runs::incrementAndGet);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(BaiduPanLoginProxyActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, runs.get());
        // the sign-in screen stored a token and answered RESULT_OK
        PreferenceStore.put(BaiduCloudLoginClient.TOKEN_KEY, "{\"access_token\":\"a\"}");
        // Idling the looper lets the deferred callback run, which brings the count to 1.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());

        client.startLogin(main, runs::incrementAndGet);
        // A null here means the second call started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(2, runs.get());

        // After logout the next call needs a sign-in again, so the count stays at 2.
        client.logout(main);
        client.startLogin(main, runs::incrementAndGet);
        assertEquals(BaiduPanLoginProxyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, runs.get());
    }
}
