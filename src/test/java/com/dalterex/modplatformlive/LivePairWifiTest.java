/*
 * Tests the Wi-Fi pairing screen: prefilling from the saved "ssid,password" preference, the
 * password visibility toggle, taking the current network's SSID, the toasts for empty fields,
 * saving the pair and moving on to the QR code screen. Before each test the service singleton is
 * cleared, Bluetooth devices are disconnected, the device's Wi-Fi reports SSID "CamNet", and
 * location and Bluetooth permissions are granted. Without the QR-only extra, moving on also needs
 * a camera attached over Bluetooth.
 */
package com.dalterex.modplatformlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.clj.fastble.BleManager;
import com.clj.fastble.StandInCamera;
import com.dalterex.app.core.fw.db.PreferenceStore;
import com.dalterex.modplatformlive.bz.db.PlatformLiveService;
import com.dalterex.modplatformlive.ui.LiveRoomQRCodeActivity;
import com.dalterex.modplatformlive.ui.PairWifiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class LivePairWifiTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Clears the service singleton so each test starts with a new service and no state left by
        // another test.
        PlatformLiveService.instance = null;
        BleManager.getInstance().disconnectAllDevice();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("CamNet");
        // The current connection reports SSID "CamNet", which the select-current-Wi-Fi button and
        // the empty-preference fallback both read.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    private static PairWifiActivity open(Intent intent) {
        return Robolectric.buildActivity(PairWifiActivity.class, intent).setup().get();
    }

    private static void type(PairWifiActivity a, String ssid, String password) {
        ((EditText) a.findViewById(R.id.et_wifi_ssid)).setText(ssid);
        ((EditText) a.findViewById(R.id.et_wifi_password)).setText(password);
    }

    /** Prefill from the saved pair, the eye, current Wi-Fi, the empty-field toasts, save and on to the QR screen. */
    @Test
    public void wifiScreenPrefillsChecksSavesAndGoesOn() {
        // The saved value is split at its first comma only: "Home,a,b" gives SSID "Home" and
        // password "a,b", so a password may itself contain commas.
        PreferenceStore.put("pair_wifi_info_tagstring", "Home,a,b");
        Intent intent = new Intent(app, PairWifiActivity.class).putExtra("ONLY_SHOW_QRCODE", true);
        PairWifiActivity a = open(intent);
        EditText ssid = a.findViewById(R.id.et_wifi_ssid);
        EditText password = a.findViewById(R.id.et_wifi_password);
        assertEquals("Home", ssid.getText().toString());
        assertEquals("a,b", password.getText().toString());

        a.findViewById(R.id.iv_password_show).performClick();
        // 0x91 is the text class with the visible-password variation, so the first click shows the
        // password.
        assertEquals(0x91, password.getInputType());
        a.findViewById(R.id.iv_password_show).performClick();
        // 0x81 is the text class with the password variation, so the second click hides it again.
        assertEquals(0x81, password.getInputType());

        a.findViewById(R.id.tv_select_current_wifi).performClick();
        assertEquals("CamNet", ssid.getText().toString());
        // Taking the current network also clears the password field.
        assertEquals("", password.getText().toString());

        type(a, "", "x");
        a.findViewById(R.id.tv_next_step).performClick();
        assertEquals("请输入Wi-Fi名", ShadowToast.getTextOfLatestToast());
        type(a, "CamNet", "");
        a.findViewById(R.id.tv_next_step).performClick();
        assertEquals("请输入Wi-Fi密码", ShadowToast.getTextOfLatestToast());
        // Neither empty-field case starts an activity; the screen stays put after each toast.
        assertNull(shadowOf(a).getNextStartedActivity());

        type(a, "CamNet", "pw,1");
        a.findViewById(R.id.tv_next_step).performClick();
        // Saved as SSID, a comma, then the password, the same form the prefill parses.
        assertEquals("CamNet,pw,1", PreferenceStore.get("pair_wifi_info_tagstring", ""));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LiveRoomQRCodeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Without the QR-only flag the screen goes on only when the camera is connected over Bluetooth. */
    @Test
    public void nextNeedsTheCameraOverBluetooth() {
        // An empty saved pair makes the SSID field fall back to the current network, "CamNet".
        PreferenceStore.put("pair_wifi_info_tagstring", "");
        PairWifiActivity a = open(new Intent(app, PairWifiActivity.class).putExtra("from", "list"));
        assertEquals("CamNet", ((EditText) a.findViewById(R.id.et_wifi_ssid)).getText().toString());
        type(a, "CamNet", "pw");
        a.findViewById(R.id.tv_next_step).performClick();
        assertEquals(a.getString(R.string.permission_fine_bluetooth_hit), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Once a camera is attached, the same click goes on to the QR code screen.
        BleManager.getInstance().attachCamera(new StandInCamera("AA:BB:CC:00:11:22", "CAM-1"));
        a.findViewById(R.id.tv_next_step).performClick();
        assertEquals(LiveRoomQRCodeActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
