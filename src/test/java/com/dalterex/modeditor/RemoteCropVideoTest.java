/*
 * Opens the remote-video crop screen the way the app does, through its router path with a camera
 * device, a 30-second remote video and a 5-second start position, then drives it with EventBus
 * messages. open registers media info for the URL with ShadowMediaPlayer so the player can prepare
 * without a network. It then forwards the route and builds the activity from the intent the router
 * started. The first test checks the title, the start position, the crop popup's range, and that
 * the seek bar keeps its card width across a relayout. It also checks that one camera message
 * finishes the screen only after the device's TF status is set to unplugged; the second test shows
 * another message closing it straight away.
 */
package com.dalterex.modeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dalterex.app.core.fw.msg.CameraEBusMsg;
import com.dalterex.app.core.modules.album.model.RemoteVideo;
import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.app.core.modules.camera.model.DeviceStatus;
import com.dalterex.base.widget.popup.crop.RemoteVideoCropPopup;
import com.dalterex.base.widget.videocrop.RemoteVideoCropSeekBar;
import com.dalterex.modeditor.crop.remote.RemoteCropVideoActivity;
import com.dalterex.modeditor.crop.remote.play.CommonCameraPlayControllerView;
import com.xiaojinzi.component.impl.Router;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cropmodel.RemoteCropViewModel;
import remoteplayer.RemoteMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RemoteCropVideoTest {

    /**
     * Never fetched: ShadowMediaPlayer answers for this URL from the media info registered in
     * open.
     */
    private static final String URL = "http://camera.local/DCIM/MOVI0001.MP4";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentActivity open() {
        // The 30,000 ms duration matches the RemoteVideo extra; the second argument is a zero
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Router.with(app).hostAndPath("modeditor/remote_video_crop")
                .putSerializable("extra_device", new Device("cam", "dalterex", "00:11"))
                .putSerializable("extra_data", new RemoteVideo(URL, 30_000, null))
                .putLong("extra_position", 5_000)
                .forward();
        // Idles so the router's forward completes before the started intent is read.
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Building from the router's intent delivers the extras exactly as the route packed them.
        FragmentActivity a = Robolectric.buildActivity(RemoteCropVideoActivity.class, intent).setup().get();
        idle();
        return a;
    }

    @Test
    public void playsTheCameraVideoWithCropSheetAndClosesWhenCardIsRemoved() {
        FragmentActivity a = open();
        assertEquals("MOVI0001.MP4", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        CommonCameraPlayControllerView player = a.findViewById(R.id.cc_play_view);
        RemoteMediaPlayer media = (RemoteMediaPlayer) player.getMediaPlay();
        // The player starts at the 5,000 ms given as extra_position.
        assertEquals(5_000, media.position());
        assertEquals(View.GONE, player.findViewById(R.id.wait_progress).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RemoteVideoCropPopup);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String range = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_crop_range)).getText().toString();
        // The end of the range may show 29 or 30 seconds for the 30,000 ms clip, so the pattern
        // accepts both.
        assertTrue(range, range.matches("00:00 - 00:(29|30)"));
        // the card behind the bar keeps to the progress area when the bar is laid out again
        RemoteVideoCropSeekBar bar = ((RemoteVideoCropPopup) ShadowDialog.getLatestDialog()).getSeekBar();
        int cardWidth = bar.getChildAt(0).getWidth();
        assertTrue(cardWidth > 0 && cardWidth < bar.getWidth());
        // Re-measures with exact specs at the bar's current size, so only the layout logic itself
        // could change the card's width.
        bar.requestLayout();
        bar.measure(View.MeasureSpec.makeMeasureSpec(bar.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bar.getHeight(), View.MeasureSpec.EXACTLY));
        bar.layout(bar.getLeft(), bar.getTop(), bar.getRight(), bar.getBottom());
        assertEquals(cardWidth, bar.getChildAt(0).getWidth());

        EventBus.getDefault().post(new CameraEBusMsg<>(589832, null));
        idle();
        // While the device status is unchanged, this message leaves the activity running.
        assertFalse(a.isFinishing());
        // ViewModelProvider returns the same instance for the same activity, so this changes the
        // device the screen itself holds.
        new ViewModelProvider(a).get(RemoteCropViewModel.class).getDevice().status.tfStatus = DeviceStatus.TF_UNPLUGGED;
        EventBus.getDefault().post(new CameraEBusMsg<>(589832, null));
        idle();
        // Now the same message shows the unplugged toast and finishes the screen.
        assertEquals(a.getString(R.string.file_copy_unplugin_tf), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void closesWhenTheCameraDisconnects() {
        FragmentActivity a = open();
        // This message code needs no change to the device state; it alone ends the screen with a
        // disconnect toast.
        EventBus.getDefault().post(new CameraEBusMsg<>(263426, null));
        idle();
        assertEquals(a.getString(R.string.comm_msg_camera_disconnect), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
