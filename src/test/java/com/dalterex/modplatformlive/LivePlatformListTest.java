/*
 * Tests the live platform list screen, reached through the router, and the status texts it shows.
 * The main test resets the client to logged out, waits for the row to show the unauthorised
 * status, then checks that next is blocked until the row's dialog authorises, that next then opens
 * the Wi-Fi screen, and that a long press with confirmation logs out. A second test maps each
 * client status code and progress value to its text.
 */
package com.dalterex.modplatformlive;

import static com.dalterex.modplatformlive.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.dalterex.base.widget.config.ConfigTableView;
import com.dalterex.modplatformlive.bz.db.PlatformLiveService;
import com.dalterex.modplatformlive.ui.LivePlatformListActivity;
import com.dalterex.modplatformlive.ui.PairWifiActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LivePlatformListTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        PlatformLiveService.instance = null;
        BleManager.getInstance().disconnectAllDevice();
    }

    /**
     * Measuring and laying out the list makes it create its item views; without this getChildAt(0)
     * returns null.
     */
    private static ConfigTableView row(LivePlatformListActivity a) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0).findViewById(R.id.ctv_platform_live);
    }

    private static String status(LivePlatformListActivity a) {
        return row(a).textView.getText().toString();
    }

    /**
     * Reaches the confirm button by position in the dialog's views: content, its first child, that
     * child's second child as the button bar, and the bar's second child. A change to the dialog
     * layout breaks this path.
     */
    private static void confirmLatestDialog() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        android.view.ViewGroup buttons = (android.view.ViewGroup) ((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup bar = (android.view.ViewGroup) buttons.getChildAt(1);
        bar.getChildAt(1).performClick();
        // Idling lets the confirm click's posted work update the row before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Route -> list: the client loads the plugin, the row asks and authorises, next goes to Wi-Fi, a long press logs out. */
    @Test
    public void listAuthorisesThenGoesOnAndLogsOut() throws Exception {
        // The route starts the list screen from the application context, and the test then builds
        // the activity from the Intent it recorded.
        Router.with(app).hostAndPath("modplatformlive/platform_live_list").forward();
        shadowOf(Looper.getMainLooper()).idle();
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(LivePlatformListActivity.class.getName(), route.getComponent().getClassName());
        LivePlatformListActivity a = Robolectric.buildActivity(LivePlatformListActivity.class, route).setup().get();
        // Logging out first makes the starting status "未授权" (status 3) even if a login survived
        // from elsewhere.
        PlatformLiveService.getInstance().getLiveClient().logout();
        waitFor("initialised", () -> "未授权".equals(status(a)));
        assertEquals("抖音", row(a).nameView.getText().toString());

        ((TextView) a.findViewById(R.id.tv_next_step)).performClick();
        // Next is refused with a toast while the row is not authorised.
        assertEquals("请先完成授权", ShadowToast.getTextOfLatestToast());

        row(a).performClick();
        confirmLatestDialog();
        assertEquals("授权成功", status(a));

        ((TextView) a.findViewById(R.id.tv_next_step)).performClick();
        assertEquals(PairWifiActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A long press asks to log out, and confirming takes the row back to the unauthorised
        // text.
        row(a).performLongClick();
        confirmLatestDialog();
        assertEquals("未授权", status(a));
    }

    /** The status texts the rows and toasts show for each client status. */
    @Test
    public void statusTexts() {
        LivePlatformListActivity a = Robolectric.buildActivity(LivePlatformListActivity.class).setup().get();
        // Status 0 shows progress when one is given: 45 gives "初始化中,请稍后 45%", while -1 gives the
        // same text with "..." instead.
        assertEquals("初始化中,请稍后 45%", a.getStatusText(0, 45));
        assertEquals("初始化中,请稍后...", a.getStatusText(0, -1));
        assertEquals("初始化完成", a.getStatusText(1, -1));
        assertEquals("初始化失败", a.getStatusText(2, -1));
        assertEquals("未授权", a.getStatusText(3, -1));
        assertEquals("授权中", a.getStatusText(4, -1));
        assertEquals("授权成功", a.getStatusText(5, -1));
        assertEquals("授权失败", a.getStatusText(6, -1));
        // Status 7, beyond the codes 0 to 6 mapped above, gives an empty string.
        assertEquals("", a.getStatusText(7, -1));
    }
}
