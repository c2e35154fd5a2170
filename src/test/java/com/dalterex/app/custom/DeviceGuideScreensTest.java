/*
 * Each test reaches a device screen the way the app does, through the router or a static start
 * helper. It builds the recorded intent into a live activity and checks what that screen does to
 * state that outlives it: the camera service's temp device list and a static flag on
 * CameraTabFragment. A MainActivity serves as the launching context.
 */
package com.dalterex.app.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.app.R;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.app.core.modules.camera.service.CameraService;
import com.dalterex.app.custom.seemopen.guide.SeemopenOpenWifiGuideActivity;
import com.dalterex.app.custom.spedal.CameraConnectGuideActivity;
import com.dalterex.app.custom.spedal.SpedalSelectTireCarTypeActivity;
import com.dalterex.app.ui.activity.MainActivity;
import com.dalterex.app.ui.activity.fragment.CameraTabFragment;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The Spedal and Seemopen device screens, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class DeviceGuideScreensTest {

    /**
     * Built in the field initializer, so each test instance gets its own started MainActivity.
     */
    private MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Routes "app" plus the path from the main screen and idles so the start is recorded. It then
     * checks the start targets the expected activity and builds that activity from the very intent
     * the router sent, extras included.
     */
    private <T extends Activity> T route(String path, Class<T> type) {
        Router.with(main).host("app").path(path).forward();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void spedalTireTypeFillsTempDeviceList() {
        SpedalSelectTireCarTypeActivity screen = route("activity.add_tire_car_spedal", SpedalSelectTireCarTypeActivity.class);
        assertEquals(screen.getString(R.string.camera_tire_title_4), screen.getTitle().toString());
        RecyclerView rv = screen.getBinding().rvTireCarType;
        // The list gets an exact size and a layout pass so it creates view holders;
        // findViewHolderForAdapterPosition needs laid-out items.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Tapping the second of the three types fills the temp list with four devices, one per
        // install position from 0 to 3, each with useType 7 and the car type name.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<Device> devices = DalterexSDK.getModule(CameraService.class).tempDeviceList;
        assertEquals(4, devices.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(i, devices.get(i).installPosition);
            assertEquals(7, devices.get(i).useType);
            assertEquals(screen.getString(R.string.spedal_type_car), devices.get(i).deviceName);
        }
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void cameraConnectGuideConfirmSetsDiscoverAndCancelDoesNot() {
        // The flag is static and outlives a single activity, so it is reset first.
        CameraTabFragment.isGotoDiscover = false;
        CameraConnectGuideActivity.start(main);
        Intent started = shadowOf(main).getNextStartedActivity();
        CameraConnectGuideActivity cancel = Robolectric.buildActivity(CameraConnectGuideActivity.class, started).setup().get();
        cancel.getBinding().btnCancel.performClick();
        assertFalse(CameraTabFragment.isGotoDiscover);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
        assertTrue(cancel.isFinishing());

        // The same intent builds a second, fresh guide. Only confirm sets the flag and returns
        // RESULT_OK, while cancel returns RESULT_CANCELED.
        CameraConnectGuideActivity confirm = Robolectric.buildActivity(CameraConnectGuideActivity.class, started).setup().get();
        confirm.getBinding().btnConfirm.performClick();
        assertTrue(CameraTabFragment.isGotoDiscover);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void seemopenGuideHelpDialogCameraRouteAndBack() {
        SeemopenOpenWifiGuideActivity screen = route("device_guide_seem", SeemopenOpenWifiGuideActivity.class);
        screen.getBinding().tvHelp.performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The help dialog is a ConfirmDialog whose content view shows the dialog_11 string.
        assertEquals(screen.getString(R.string.dialog_11), ((dialog.ConfirmDialog) help).contentView.getText().toString());
        help.dismiss();

        // app/device_guide has no screen in this build: the router reports the error, the guide stays
        screen.getBinding().btnGoCamera.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // The back icon finishes the guide.
        screen.getBinding().ivBack.performClick();
        assertTrue(screen.isFinishing());
    }
}
