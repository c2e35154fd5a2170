/*
 * Gets the ReviewServices implementation from the component ServiceManager and launches its review
 * flow on a bare Robolectric activity. It then waits for the ReviewManager tag to log a message
 * starting with requestReviewFlow failed.
 */
package com.dalterex.modreview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalterex.base.route.modreview.services.ReviewServices;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReviewServiceTest {

    /** The service registered at the app's start asks Play for a review flow; without a store the failure is logged. */
    @Test
    public void launchReviewFlowWithoutStoreRunsFailureBranch() throws Exception {
        ReviewServices service = ServiceManager.get(ReviewServices.class);
        assertNotNull(service);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        service.launchReviewFlow(activity);
        // Polls up to 50 times, 100 ms apart (about 5 seconds), idling the main looper each round
        // so a failure callback delivered there can run and log.
        for (int i = 0; i < 50 && !failureLogged(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On failure the message shows every captured log.
        assertTrue(String.valueOf(ShadowLog.getLogs()), failureLogged());
    }

    private static boolean failureLogged() {
        return ShadowLog.getLogsForTag("ReviewManager").stream()
                .anyMatch(l -> l.msg.startsWith("requestReviewFlow failed"));
    }
}
