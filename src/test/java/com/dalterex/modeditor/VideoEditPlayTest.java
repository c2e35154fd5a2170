/*
 * Opens the local video editor through its router path with a zero-filled 200,000-byte temp file,
 * lays the window out at 480 by 800 and drives it. With launch type 0 the edit bar shows. The test
 * drags its crop handles with synthetic touches, checks the bar's millisecond range against the
 * total-time text, and saves. With launch type 1 the bar is hidden and a duration tip shows. The
 * test taps the AI edit button, then polls until an output file lands in the cache's ai_edit
 * folder and a toast appears. Last it checks that the dialog closed.
 */
package com.dalterex.modeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterex.app.core.modules.base.model.VideoEditIntentInfo;
import com.dalterex.base.widget.videocrop.CropSeekBar;
import com.dalterex.base.widget.videocrop.VideoCropSeekBar;
import com.dalterex.modeditor.video.VideoEditPlayActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoEditPlayTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity open(long duration, int launchType) throws Exception {
        File video = tmp.newFile("clip.mp4");
        // Only the size matters: the AI edit test expects its output file to be these same 200,000
        // bytes.
        Files.write(video.toPath(), new byte[200_000]);
        Application app = RuntimeEnvironment.getApplication();
        Router.with(app).hostAndPath("modeditor/video_editor_play")
                .putParcelable("extra_data", new VideoEditIntentInfo(video.getPath(), duration, 3_000, 20_000, launchType))
                .forward();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(VideoEditPlayActivity.class, intent).setup().get();
        View root = a.getWindow().getDecorView();
        // Explicit measure and layout give the views real widths, which the handle positions and
        // touch coordinates depend on.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        idle();
        return a;
    }

    private static void touch(View v, int action, float x) {
        // The arguments are downTime, eventTime, action, x, y and metaState; y stays at 10 and
        // only x moves.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void trimBarRangeFollowsHandlesWithinIntervals() throws Exception {
        Activity a = open(30_000, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.video_edit_bar).getVisibility());
        VideoCropSeekBar bar = a.findViewById(R.id.video_crop_seek_bar);
        assertEquals(0, bar.getLeftSlideMillis());
        // The right handle starts near 10,000 ms, within 20 ms, so the first window covers 0 to 10
        // s of the 30 s clip and the total reads "/00:10".
        assertEquals(10_000, bar.getRightSlideMillis(), 20);
        assertEquals("/00:10", text(a, R.id.tv_total_time));

        CropSeekBar handles = (CropSeekBar) bar.getChildAt(1);
        // Press on the right handle, move 200 px left and release; the range must drop below
        // 10,000 ms, and the label must follow formatDuration.
        touch(handles, MotionEvent.ACTION_DOWN, handles.getSeekRight());
        touch(handles, MotionEvent.ACTION_MOVE, handles.getSeekRight() - 200);
        touch(handles, MotionEvent.ACTION_UP, handles.getSeekRight());
        long shorter = bar.getRightSlideMillis() - bar.getLeftSlideMillis();
        assertTrue(shorter < 10_000);
        assertEquals("/" + timeformat.DateFormatUtils.formatDuration(shorter), text(a, R.id.tv_total_time));

        touch(handles, MotionEvent.ACTION_DOWN, handles.getSeekLeft());
        // 479 is the last pixel of the 480-wide window. Dragging the left handle there squeezes
        // the range to its smallest span, about 1,000 ms.
        touch(handles, MotionEvent.ACTION_MOVE, 479);
        touch(handles, MotionEvent.ACTION_UP, 479);
        long min = bar.getRightSlideMillis() - bar.getLeftSlideMillis();
        assertEquals(1_000, min, 20);
        // No handle stays active after the release.
        assertFalse(handles.isActive());

        a.findViewById(R.id.btn_save).performClick(); // the whole clip goes to the album, with its own duration
        // The shadow resolver records every insert; the last one is the saved clip.
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(a.getContentResolver()).getInsertStatements();
        assertEquals(30_000L, (long) saved.get(saved.size() - 1).getContentValues().getAsLong(MediaStore.MediaColumns.DURATION));
    }

    @Test
    public void aiEditRunsTheTaskThroughItsLoadingStates() throws Exception {
        Activity a = open(30_000, 1);
        assertEquals(View.GONE, a.findViewById(R.id.video_edit_bar).getVisibility());
        // The expected tip is the string resource with its {0} placeholder filled by "20".
        assertEquals(a.getString(R.string.report_video_time_too_long).replace("{0}", "20"), text(a, R.id.tv_duration_tip));

        a.findViewById(R.id.tv_video_ai_edit_done).performClick();
        ViewGroup popup = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        File out = new File(a.getCacheDir(), "ai_edit");
        // This loop runs up to 200 rounds. Each round sleeps 20 ms of real time, then advances the
        // main looper 1,100 ms so delayed UI steps can run. It stops once ai_edit holds a file and
        // a toast exists. out.list() is null while the folder is missing, so that case is checked
        // first.
        for (int i = 0; i < 200 && (out.list() == null || out.list().length == 0 || ShadowToast.getTextOfLatestToast() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
        assertEquals(a.getString(R.string.dialog_save_to_local_album_des), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(200_000, out.listFiles()[0].length());
        assertFalse(a.isFinishing());
        // The popup content taken before the task ran still holds its status view after the dialog
        // has closed.
        assertTrue(popup.findViewById(R.id.tv_ai_status) != null);
    }
}
