/*
 * Opens the track statistics screen on a DevTrack whose local file holds NMEA lines. It then
 * checks unit conversion, the list and map built from the file, the snapshot and more-menu
 * actions, and the reader that parses a single fix. open() writes the file, fills in the track and
 * polls until the screen's list has items, idling the looper and sleeping in turn. Menu actions
 * are reached through the latest PopupWindow the shadow application recorded.
 */
package com.dalterex.app.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalterex.app.R;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.netdev.model.DevTrack;
import com.dalterex.app.device.track.TrackStatisticsDataActivity;

import location.GnrmcData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import utils.IntentUtils;
import viewmodel.TrackFileReader;

@RunWith(RobolectricTestRunner.class)
public class App2TrackStatisticsTest {

    /**
     * Kept so the delete test can check that the file is gone.
     */
    private File trackFile;

    private TrackStatisticsDataActivity open() throws Exception {
        // FileProvider keeps its roots in a static cache; each Robolectric test has its own data dir
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        trackFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "track/t1.txt");
        trackFile.getParentFile().mkdirs();
        // Four lines, three of them GNRMC fixes with a GNGGA line among them.
        Files.write(trackFile.toPath(), String.join("\n",
                "$GNRMC,083559.00,A,2232.5860,N,11403.4740,E,19.438,77.52,181226,,,A*57",
                "$GNGGA,083559.00,2232.5860,N,11403.4740,E,1,08,1.0,50.0,M,,M,,*4F",
                "$GNRMC,083659.00,A,2232.6860,N,11403.5740,E,9.719,77.52,181226,,,A*57",
                "$GNRMC,083759.00,A,2232.7860,N,11403.6740,E,0.000,77.52,181226,,,A*57").getBytes(StandardCharsets.UTF_8));
        DevTrack track = new DevTrack();
        track.id = 7;
        track.startTime = 1_000_000L;
        // An end 3,725,000 ms after the start is 3725 s, which the screen prints as 01:02:05.
        track.endTime = 1_000_000L + 3_725_000L;
        track.distance = 12345f;
        track.altitude = 50f;
        track.speedMax = 10f;
        track.speedAvg = 5f;
        track.localTrackPath = trackFile.getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackStatisticsDataActivity.class)
                .putExtra(IntentUtils.KEY_DATA, track);
        ActivityController<TrackStatisticsDataActivity> controller =
                Robolectric.buildActivity(TrackStatisticsDataActivity.class, intent).setup();
        TrackStatisticsDataActivity activity = controller.get();
        // Polls at most 500 times with 10 ms sleeps, about 5 s in all, idling the main looper each
        // round so posted results land. It stops as soon as the list has items.
        for (int i = 0; i < 500 && activity.binding.list.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return activity;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Clicks one view of the most recent popup window and idles so the click's posted work runs. A
     * click that opens a sub-menu makes that sub-menu the next latest popup.
     */
    private static void clickInLatestPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsStatisticsInTheConfiguredUnitDrawsTheTrackAndSharesASnapshot() throws Exception {
        // With unit 1 the screen shows miles, feet and mph. It is set before the activity is built
        // so the first render uses it.
        DalterexSDK.configMgr.config.setSpeedUnit(1);
        TrackStatisticsDataActivity activity = open();
        // 12345 / 1609.344 is about 7.67 miles, 50 × 3.2808 is about 164.0 ft, and 10 and 5 ×
        // 2.2369 give 22.4 and 11.2 mph.
        assertEquals("7.67", text(activity.binding.distance));
        assertEquals("mi", text(activity.binding.unitDist));
        assertEquals("164.0ft", text(activity.binding.avgAltitude));
        assertEquals("22.4mph", text(activity.binding.maxSpeed));
        assertEquals("11.2mph", text(activity.binding.avgSpeed));
        assertEquals("01:02:05", text(activity.binding.time));
        assertEquals(2, activity.binding.list.getAdapter().getItemCount());
        assertEquals(3, activity.binding.mapview.getRenderer().lines.get(0).points.size());
        assertEquals(1, activity.binding.mapview.getRenderer().markers.size());

        activity.binding.snapshot.performClick();
        // The snapshot starts a chooser whose wrapped send intent carries an image.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
    }

    @Test
    public void moreMenuSharesExportsAndDeletesTheTrackFile() throws Exception {
        TrackStatisticsDataActivity activity = open();
        activity.binding.more.performClick();
        clickInLatestPopup(R.id.action_share_file);
        // share_file opens a sub-menu, from which action_share sends the file as text/plain.
        clickInLatestPopup(R.id.action_share);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());

        activity.binding.more.performClick();
        clickInLatestPopup(R.id.action_share_file);
        clickInLatestPopup(R.id.action_export);
        // The export name uses the track's startTime, 1000000. The file appears later, so it is
        // polled for up to about 5 s.
        File gpx = new File(activity.getExternalFilesDir("export"), "track_1000000.gpx");
        for (int i = 0; i < 500 && !gpx.exists(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // 2232.5860 N converts to 22 + 32.586 / 60 ≈ 22.5431, so a track point starting with 22.54
        // shows the coordinates were converted from degrees and minutes.
        assertTrue(new String(Files.readAllBytes(gpx.toPath()), StandardCharsets.UTF_8).contains("<trkpt lat=\"22.54"));

        activity.binding.more.performClick();
        clickInLatestPopup(R.id.action_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog's content holds a group whose second child is the button row, and the
        // test clicks that row's second button to delete.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup row = (ViewGroup) ((ViewGroup) buttons).getChildAt(1);
        row.getChildAt(1).performClick();
        assertFalse(trackFile.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trackFileReaderKeepsActiveFixesWithTheirHemisphere() {
        GnrmcData fix = TrackFileReader.INSTANCE.parse("$GPRMC,120000.00,A,3351.0000,S,15112.0000,W,10.000,0,010124,,,A*00");
        // 3351.0000 S is 33 + 51/60 = 33.85, made negative for south. 15112.0000 W is 151 + 12/60
        // = 151.2, made negative for west. The speed of 10 knots becomes 10 × 0.514444 ≈ 5.14444.
        assertEquals(-33.85, fix.latlng.latitude, 1e-6);
        assertEquals(-151.2, fix.latlng.longitude, 1e-6);
        assertEquals(5.14444f, fix.speed, 1e-4);
        assertEquals(1704110400000L, fix.time);
        // A sentence with status V instead of A yields null rather than a fix.
        assertNull(TrackFileReader.INSTANCE.parse("$GPRMC,120000.00,V,,,,,,,010124,,,N*00"));
    }
}
