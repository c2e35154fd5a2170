/*
 * Checks the editor module's video path under Robolectric. The first test clicks the start button
 * on MainActivity's first tab, answers the started MediaSelectActivity with a path and duration,
 * and checks that VideoEditPlayActivity starts with a VideoEditIntentInfo built from them. The
 * second test opens modeditor/local_media_select through the router after EditorTestMedia.install,
 * lays out the grid and selects a video, checking the empty-selection toast on the way. idle runs
 * queued main-looper work after each step that posts.
 */
package com.dalterex.modeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.app.core.modules.base.model.VideoEditIntentInfo;
import com.dalterex.app.ui.activity.MainActivity;
import com.dalterex.base.route.modeditor.services.EditorFragmentServices;
import com.dalterex.modeditor.home.AiEditorTabFragment;
import com.dalterex.modeditor.select.system.MediaSelectActivity;
import com.dalterex.modeditor.video.VideoEditPlayActivity;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds MediaSelectActivity with whatever intent is given and idles, so work posted during
     * setup has run.
     */
    private static Activity startRoute(Intent intent) {
        Activity a = Robolectric.buildActivity(MediaSelectActivity.class, intent).setup().get();
        idle();
        return a;
    }

    @Test
    public void editorTabOpensLocalVideoSelect() {
        // The editor fragment service must resolve; the tab at adapter position 0 is then expected
        // to be the AI editor tab.
        assertNotNull(ServiceManager.get(EditorFragmentServices.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(main.adapter.getItem(0) instanceof AiEditorTabFragment);
        main.findViewById(R.id.btn_ai_edit_start).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaSelectActivity.class.getName(), next.getComponent().getClassName());
        // The selector is opened with ALBUM_IS_VIDEO set to true.
        assertTrue(next.getBooleanExtra("ALBUM_IS_VIDEO", false));

        shadowOf(main).receiveResult(next, Activity.RESULT_OK,
                new Intent().putExtra("path", "/sdcard/DCIM/v1.mp4").putExtra("duration", 40_000L));
        idle();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoEditPlayActivity.class.getName(), edit.getComponent().getClassName());
        VideoEditIntentInfo info = edit.getParcelableExtra("extra_data");
        assertEquals("/sdcard/DCIM/v1.mp4", info.getSrcVideoPath());
        assertEquals(40_000L, info.getSrcVideoDuration());
        // The editor receives the picked path and its 40,000 ms duration unchanged, with launch
        // type 1.
        assertEquals(1, info.getLaunchType());
    }

    @Test
    public void mediaSelectListsVideosAndReturnsTheSelectedOne() {
        EditorTestMedia.install();
        Application app = RuntimeEnvironment.getApplication();
        Router.with(app).hostAndPath("modeditor/local_media_select").putBoolean("ALBUM_IS_VIDEO", true).forward();
        idle();
        // The router started the activity from the application context, so the intent is read from
        // the application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity activity = startRoute(intent);
        RecyclerView rv = activity.findViewById(R.id.rv_media);
        // The grid uses four columns; measuring and laying it out at 480 by 800 creates the view
        // holders that are clicked below.
        assertEquals(4, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // Two items are listed from the media set up by EditorTestMedia.install.
        assertEquals(2, rv.getAdapter().getItemCount());
        TextView next = activity.findViewById(R.id.tv_next);

        // With nothing selected, next shows the zero-selection toast and leaves the screen open.
        next.performClick();
        assertEquals(activity.getString(R.string.album_msg_select_zero), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        second.findViewById(R.id.iv_cover).performClick();
        assertTrue(next.isSelected());
        // The button text ends with the count against the limit, 1 of 1, so a single video is the
        // most that can be picked here.
        assertTrue(next.getText().toString().endsWith("(1/1)"));
        next.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The second item is v2.mp4 at 20,000 ms; both come back as the path and duration extras
        // that the first test feeds to the editor.
        assertEquals("/sdcard/DCIM/v2.mp4", result.getStringExtra("path"));
        assertEquals(20_000L, result.getLongExtra("duration", 0));
    }
}
