/*
 * Drives the Akeeyo device guide end to end under Robolectric. A StandInCamera with a Wi-Fi name
 * is attached to BleManager, the app/device_guide_akeeyo route is forwarded from MainActivity, and
 * the started intent is used to build AkeeyoSelectDeviceActivity. The test waits for three guide
 * sections to be laid out, then for the connect dialog raised by the Bluetooth search, clicks the
 * listed camera and checks that the screen finishes with that camera's Wi-Fi name. The camera
 * stays attached in BleManager's singleton, so clearAir disconnects every device after each test.
 */
package com.dalterex.app.custom.akeeyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.StandInCamera;
import com.dalterex.app.R;
import com.dalterex.app.custom.akeeyo.guide.AkeeyoSelectDeviceActivity;
import com.dalterex.app.ui.activity.MainActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Route app/device_guide_akeeyo: guide sections from the bundled zip, Bluetooth camera search, Wi-Fi result. */
@RunWith(RobolectricTestRunner.class)
public class AkeeyoSelectDeviceActivityTest {

    @After
    public void clearAir() {
        BleManager.getInstance().disconnectAllDevice();
    }

    /**
     * Polls the condition up to 300 times, sleeping 20 ms and running queued main-looper tasks
     * between checks, so background work has about 6 seconds to post its results before the
     * assertion fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void sectionsFromZipAndFoundCameraReturnsItsWifi() throws Exception {
        // Grants the scan and connect permissions before the screen starts its Bluetooth search.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInCamera camera = new StandInCamera("00:11:22:33:44:55", "AKEEYO-C1");
        camera.wifiName = "AKEEYO_C1_5G";
        BleManager.getInstance().attachCamera(camera);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The router resolves the path and starts the activity from main; idling the looper lets
        // that start be recorded, so getNextStartedActivity returns its intent.
        Router.with(main).host("app").path("device_guide_akeeyo").forward();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        AkeeyoSelectDeviceActivity screen = Robolectric.buildActivity(AkeeyoSelectDeviceActivity.class, started).setup().get();

        LinearLayout content = screen.getBinding().layoutContent;
        waitFor(() -> content.getChildCount() == 3);
        String[] titles = {screen.getString(R.string.camera_device_moto_bicycle),
                screen.getString(R.string.camera_device_car), screen.getString(R.string.more_question_other)};
        // Expected device rows per section, in the same order as titles: 1, 2 and 1.
        int[] rows = {1, 2, 1};
        for (int i = 0; i < 3; i++) {
            ViewGroup section = (ViewGroup) content.getChildAt(i);
            assertEquals(titles[i], ((TextView) section.findViewById(R.id.tv_section_title)).getText().toString());
            assertEquals(rows[i], ((ViewGroup) section.findViewById(R.id.layout_devices)).getChildCount());
        }
        // "Other" holds its own card and the extra wrong-password card (id 99), side by side
        ViewGroup otherRow = (ViewGroup) ((ViewGroup) ((ViewGroup) content.getChildAt(2)).findViewById(R.id.layout_devices)).getChildAt(0);
        // The wrong-password card sits at child index 2 of that row and is found by its name text.
        assertEquals(screen.getString(R.string.feedback_password_incorrect),
                ((TextView) otherRow.getChildAt(2).findViewById(R.id.tv_device_name)).getText().toString());

        // the search found the camera: the connect dialog lists it; picking it joins its Wi-Fi
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ViewGroup dialogContent = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the dialog's root holds the found devices; its first child is the
        // button for the camera, labelled with its Bluetooth name.
        Button found = (Button) ((ViewGroup) dialogContent.getChildAt(1)).getChildAt(0);
        assertEquals("AKEEYO-C1", found.getText().toString());
        found.performClick();
        // Picking the camera completes off the main thread, so the test waits for the screen to
        // finish before reading its result code and the device_wifi_info extra.
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("AKEEYO_C1_5G", shadowOf(screen).getResultIntent().getStringExtra("device_wifi_info"));
    }
}
