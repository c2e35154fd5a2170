/*
 * Tests the live room screen and the command frames sent to a camera over Bluetooth. Each test
 * starts from a loaded platform and an authorised account, with a camera attached and the Wi-Fi
 * pair "Home,pa,ss" stored. Opening the screen starts the live stream, sends the Wi-Fi and stream
 * address to the camera and shows the live state; next, once confirmed, stops the stream and
 * closes the screen. Other tests show the failure toast when Bluetooth goes off or no Wi-Fi is
 * stored, and how sendCommand cuts text into frames.
 */
package com.dalterex.modplatformlive;

import static com.dalterex.modplatformlive.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.clj.fastble.StandInCamera;
import com.dalterex.app.core.fw.db.PreferenceStore;
import com.dalterex.modplatformlive.bz.db.PlatformLiveService;
import com.dalterex.modplatformlive.ui.LiveRoomQRCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import model.LiveCmds;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    private StandInCamera camera;

    @Before
    public void setUp() throws Exception {
        PlatformLiveService.instance = null;
        BleManager.getInstance().disconnectAllDevice();
        // Bluetooth is switched on here; the failure test turns it off after the screen opens.
        BleManager.getInstance().setBlueEnable(true);
        camera = new StandInCamera("AA:BB:CC:00:11:22", "CAM-1");
        BleManager.getInstance().attachCamera(camera);
        PreferenceStore.put("pair_wifi_info_tagstring", "Home,pa,ss");
        // the platform is loaded and the account authorised, as after the list screen
        PlatformLiveService.getInstance().initClient();
        // Waits until the platform status reaches 3 or more, the point from which the list screen
        // shows the unauthorised text and authorising can begin.
        waitFor("plugin", () -> PlatformLiveService.getInstance().getLiveClient().getPlatformStatus() >= 3);
        // authorLogin needs an activity, so a plain one is built just for this call.
        PlatformLiveService.getInstance().getLiveClient().authorLogin(Robolectric.buildActivity(Activity.class).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Start live, send Wi-Fi and address to the camera, LIVE=ON, show the state; next asks, LIVE=OFF, stop, close. */
    @Test
    public void liveRoomStartsPairsShowsStateAndStops() throws Exception {
        LiveRoomQRCodeActivity a = Robolectric.buildActivity(LiveRoomQRCodeActivity.class).setup().get();
        TextView state = a.findViewById(R.id.tv_live_state);
        waitFor("live state", () -> "正在直播".equals(state.getText().toString()));
        String room = (String) PreferenceStore.get("live_room_info_tagstring", "");
        assertEquals("Home", camera.ssid);
        assertEquals("pa,ss", camera.password);
        // The room preference is comma-separated with the stream address first, and that address
        // is what the camera received.
        assertEquals(room.split(",")[0], camera.address);
        assertTrue(camera.isStreaming());

        a.findViewById(R.id.tv_next_step).performClick();
        // Same path to the dialog's confirm button as in the list screen test: content, first
        // child, button bar, second button.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        waitFor("closed", a::isFinishing);
        assertFalse(camera.liveOn);
        // The default "x" tells a cleared value "" apart from a missing key, so this proves
        // stopping wrote an empty room.
        assertEquals("", PreferenceStore.get("live_room_info_tagstring", "x"));
    }

    /** A pairing that fails (the camera went away) shows its toast. */
    @Test
    public void failedPairingShowsToast() throws Exception {
        Robolectric.buildActivity(LiveRoomQRCodeActivity.class).setup();
        // Bluetooth is turned off after the screen opens, so pairing fails mid-way and shows the
        // failure toast.
        BleManager.getInstance().setBlueEnable(false);
        waitFor("toast", () -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** With no Wi-Fi stored yet, pairing fails with its toast. */
    @Test
    public void noStoredWifiFailsThePairing() throws Exception {
        // With no stored pair there is nothing to send, and pairing fails with the same toast.
        PreferenceStore.put("pair_wifi_info_tagstring", "");
        Robolectric.buildActivity(LiveRoomQRCodeActivity.class).setup();
        waitFor("toast", () -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Text is sent in 18-character frames ending in $$; a short text in one frame; a refused frame stops it. */
    @Test
    public void sendCommandChunksFrames() {
        PlatformLiveService service = PlatformLiveService.getInstance();
        // The text is 45 characters, so the loop below expects frames for 0 to 18, 18 to 36 and 36
        // to 45, the last holding 9 characters.
        String text = "<ADDR>rtmp://host/live/0123456789abcdef</END>";
        assertTrue(service.sendCommand(LiveCmds.addressCmd(), text).isSuccess());
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < text.length(); i += 18) {
            // Each frame is the address command's prefix, up to 18 characters of text, then "$$".
            expected.add("live_address:" + text.substring(i, Math.min(text.length(), i + 18)) + "$$");
        }
        assertEquals(expected, camera.frames);
        assertEquals("rtmp://host/live/0123456789abcdef", camera.address);

        camera.frames.clear();
        assertTrue(service.sendCommand(LiveCmds.ssidCmd(), "<SSID>ab</END>").isSuccess());
        // "<SSID>ab</END>" is 14 characters, so it fits in a single frame.
        assertEquals(1, camera.frames.size());

        camera.frames.clear();
        assertFalse(service.sendCommand(LiveCmds.ssidCmd(), "<PASS>0123456789abcdefghij</END>").isSuccess());
        // This 32-character text needs two frames; both reach the camera, yet the send reports
        // failure.
        assertEquals(2, camera.frames.size());
    }
}
