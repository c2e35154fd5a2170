/*
 * Exercises AlbumSimpleActivity through the app/select_album route. albumFile writes files with
 * set modification times into the local album directory, open forwards the route from a fresh
 * MainActivity with an AlbumSelectIntentInfo and builds the picker from the started intent, and
 * deliver feeds the picker's result back so the router callback stores it in routed. The grid
 * loads asynchronously, so waitFor polls the adapter's item count, while scrollToEnd and tap force
 * a 480 by 800 layout so view holders exist. DalterexSDK.appMode is static, so resetMode restores
 * it after each test.
 */
package com.dalterex.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.app.R;
import com.dalterex.app.core.AppMode;
import com.dalterex.app.core.fw.db.PreferenceStore;
import com.dalterex.app.core.modules.album.model.VBaseFile;
import com.dalterex.app.core.modules.album.model.VVideo;
import com.dalterex.app.core.modules.album.service.AlbumService;
import com.dalterex.app.core.modules.album.service.LocalResService;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.base.model.AlbumSelectIntentInfo;
import com.dalterex.app.core.modules.skin.model.RspLinks;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** Route app/select_album: the album picker over the app's local album store. */
@RunWith(RobolectricTestRunner.class)
public class AlbumSimpleActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * One-slot array so the anonymous router callback can store the result it receives; it stays
     * null until deliver runs the callback.
     */
    private final ActivityResult[] routed = new ActivityResult[1];

    @After
    public void resetMode() {
        DalterexSDK.appMode = AppMode.dalterex;
    }

    /**
     * Creates the album directory on first use, writes the bytes and sets the last-modified time,
     * which orders the grid newest first: in the paging test the first cell is p59, the newest
     * photo.
     */
    private File albumFile(String name, long time, byte[] data) throws IOException {
        File dir = LocalResService.getAlbumDir(app);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        f.setLastModified(time);
        return f;
    }

    /**
     * Returns a twelve-byte MP4 ftyp header, box size 24 and brand isom, followed by extra as
     * ASCII, so the file reads as a video while extra can carry trailing text such as a GPS
     * sentence.
     */
    private static byte[] mp4(String extra) {
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'};
        byte[] tail = extra.getBytes(StandardCharsets.US_ASCII);
        byte[] all = Arrays.copyOf(head, head.length + tail.length);
        System.arraycopy(tail, 0, all, head.length, tail.length);
        return all;
    }

    /** Opens the route the way the app does, and returns the picker the router started. */
    private AlbumSimpleActivity open(AlbumSelectIntentInfo info) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Router.with(main).host("app").path("select_album").putParcelable("extra_data", info)
                .forwardForResult(new BiCallback.BiCallbackAdapter<ActivityResult>() {
                    @Override
                    public void onSuccess(RouterResult result, ActivityResult response) {
                        routed[0] = response;
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        // Peeking leaves the request queued, so deliver can later take the same intent with
        // getNextStartedActivityForResult and answer it.
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(AlbumSimpleActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AlbumSimpleActivity.class, started).setup().get();
    }

    /** Hands the picker's result back to the opener through the router's callback. */
    private ActivityResult deliver(AlbumSimpleActivity picker) {
        // The picker must already have called finish; its result code and intent are then handed
        // to main as the answer to the routed request, and idling runs the callback that fills
        // routed.
        assertTrue(picker.isFinishing());
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return routed[0];
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static RecyclerView grid(Activity a) {
        return a.findViewById(R.id.grid_view);
    }

    /**
     * Scrolls to the last item and forces a layout, then calls the private setScrollState through
     * reflection to go from dragging to idle, which fires the RecyclerView's scroll-state
     * listeners as a finished drag would; in the paging test this is what brings in the next page.
     */
    private static void scrollToEnd(RecyclerView rv) throws Exception {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(rv, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(rv, RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * findViewHolderForAdapterPosition returns null until the item is laid out, so the position is
     * scrolled into view and the grid measured and laid out at 480 by 800 before its thumbnail is
     * clicked.
     */
    private static void tap(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail).performClick();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void photosPageBy50AndSingleSelectReturnsPathThroughRouter() throws Exception {
        // Times are 1,000,000 ms plus i seconds, except p8 to p10, which all get 1,010,000;
        // counting from the newest, p59 down to p11 are 49 files, so the three tied files fall at
        // positions 50 to 52.
        for (int i = 0; i < 60; i++) { // the 50th to 52nd newest (p10, p9, p8) share a time across the page boundary
            albumFile("p" + i + ".jpg", 1_000_000L + (i >= 8 && i <= 10 ? 10 : i) * 1000L, new byte[]{1});
        }
        // clip.mp4 is newer than every photo, yet the counts of 50 and 60 leave it out, because
        // launch type 1 lists photos only.
        albumFile("clip.mp4", 2_000_000L, mp4(""));
        AlbumSelectIntentInfo info = new AlbumSelectIntentInfo();
        info.setLaunchType(1);
        AlbumSimpleActivity picker = open(info);
        RecyclerView rv = grid(picker);
        waitFor(() -> rv.getAdapter().getItemCount() == 50);
        assertEquals(View.VISIBLE, rv.getVisibility());
        scrollToEnd(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 60);
        // loadedFiles is private, so reflection reads the picker's full list to check that the tie
        // at the page boundary produced neither a duplicate nor a gap.
        Field loaded = AlbumSimpleActivity.class.getDeclaredField("loadedFiles");
        loaded.setAccessible(true);
        Set<String> paths = new HashSet<>();
        for (VBaseFile f : (List<VBaseFile>) loaded.get(picker)) {
            paths.add(f.getLocalUrl());
        }
        assertEquals(60, paths.size()); // each file exactly once

        // Position 0 is the newest photo, p59; with no max count set, one tap finishes the picker
        // with that file's absolute path in the path extra.
        tap(rv, 0);
        ActivityResult result = deliver(picker);
        assertEquals(Activity.RESULT_OK, result.resultCode);
        assertEquals(new File(LocalResService.getAlbumDir(app), "p59.jpg").getAbsolutePath(),
                result.data.getStringExtra("path"));
    }

    @Test
    public void multiSelectReturnsListOnlyOnceMinimumDurationIsReached() throws Exception {
        // Each video also gets a VVideo record in the album store's videoDao with its time and
        // duration: a.mp4 is 5, and b.TS and c.mov are 7.
        LocalResService store = DalterexSDK.getModule(AlbumService.class).localResService;
        long t = 5_000_000L;
        for (String name : new String[]{"a.mp4", "b.TS", "c.mov"}) {
            // t is raised before use, so a, b and c get 5,001,000, 5,002,000 and 5,003,000 ms, and
            // b.TS sorts ahead of a.mp4.
            File f = albumFile(name, t += 1000, mp4(""));
            VVideo v = new VVideo();
            v.setName(name);
            v.setLocalUrl(f.getAbsolutePath());
            v.setCreateTime(t);
            v.setDuration(name.startsWith("a") ? 5 : 7);
            store.videoDao.save(v);
        }
        AlbumSelectIntentInfo info = new AlbumSelectIntentInfo();
        info.setLaunchType(0);
        info.setMaxSelectCount(3);
        info.setMinSelectCount(2);
        info.setMinSelectTotalDuration(10);
        AlbumSimpleActivity picker = open(info);
        RecyclerView rv = grid(picker);
        waitFor(() -> rv.getAdapter().getItemCount() == 2); // c.mov is not an mp4/ts
        // Position 0 is b.TS; a single pick of duration 7 is below both the minimum of two items
        // and the total of 10, so confirm leaves the picker open.
        tap(rv, 0);
        picker.findViewById(R.id.confirm_button).performClick();
        assertTrue(!picker.isFinishing());
        // Adding a.mp4 gives two items totalling 12, which meets both minimums, and the counter
        // shows the picks against the maximum of 3.
        tap(rv, 1);
        assertEquals("Selected 2/3", ((TextView) picker.findViewById(R.id.selectedCountText)).getText().toString());
        picker.findViewById(R.id.confirm_button).performClick();
        ActivityResult result = deliver(picker);
        assertEquals(Activity.RESULT_OK, result.resultCode);
        @SuppressWarnings("unchecked")
        List<VBaseFile> files = (List<VBaseFile>) result.data.getSerializableExtra("album_list_data");
        List<String> names = new ArrayList<>();
        for (VBaseFile f : files) {
            names.add(f.getName());
        }
        // Returned in the order tapped, b.TS then a.mp4, which here is also grid order; the
        // upper-case TS suffix still counts as a video.
        assertEquals(Arrays.asList("b.TS", "a.mp4"), names);
    }

    @Test
    public void gpsVideosFilterAndEmptyDialogThenBackCancels() throws Exception {
        // gps.mp4 carries an NMEA RMC sentence after its header, plain.mp4 only plain text, and
        // broken.mp4 has no MP4 header at all.
        albumFile("gps.mp4", 1000L, mp4("....$GPRMC,120000.00,A,3000.0,N,12000.0,E"));
        albumFile("plain.mp4", 2000L, mp4("no track"));
        albumFile("broken.mp4", 3000L, "not a video".getBytes(StandardCharsets.US_ASCII));
        AlbumSelectIntentInfo info = new AlbumSelectIntentInfo();
        // Launch type 3 lists only videos that hold a GPS track, so the grid settles at one item,
        // gps.mp4.
        info.setLaunchType(3);
        info.setFilterFileTypes(Arrays.asList("mp4", "ts")); // types 2 and 3 list only the caller's suffixes
        AlbumSimpleActivity picker = open(info);
        waitFor(() -> grid(picker).getAdapter().getItemCount() == 1);

        // local videos: every readable video, none of the broken file, past a newer page of other suffixes
        for (int i = 0; i < 50; i++) {
            // The 50 .ts files get times from 10,000 to 59,000 ms, all newer than the three
            // earlier files, so under an mp4-only filter the first page of 50 holds no match and
            // the picker has to read on to reach gps.mp4 and plain.mp4.
            albumFile("n" + i + ".ts", 10_000L + i * 1000L, mp4("no track"));
        }
        AlbumSelectIntentInfo local = new AlbumSelectIntentInfo();
        local.setLaunchType(2);
        local.setFilterFileTypes(Arrays.asList("mp4"));
        AlbumSimpleActivity localPicker = open(local);
        waitFor(() -> grid(localPicker).getAdapter().getItemCount() == 2);

        // no GPS video in Viidure mode with a shop link: the dialog offers the shop
        new File(LocalResService.getAlbumDir(app), "gps.mp4").delete();
        // appMode is static and is put back by resetMode; the link list is stored as JSON under
        // RspLinks.KEY for the picker to read.
        DalterexSDK.appMode = AppMode.Viidure;
        PreferenceStore.put(RspLinks.KEY, "{\"links\":[{\"type\":1,\"url\":\"https://shop.example/\"}]}");
        // Reopens with the GPS-only info from before; once loading finds nothing, both the empty
        // layout and a showing dialog appear.
        AlbumSimpleActivity empty = open(info);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.emptyLayout).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The back button finishes with RESULT_CANCELED, and the router passes that on unchanged
        // to the opener.
        empty.findViewById(R.id.back).performClick();
        assertEquals(Activity.RESULT_CANCELED, deliver(empty).resultCode);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void multiSelectedPhotosReturnOnConfirm() throws Exception {
        // Two photos a second apart; with a max count of 3, the taps build a selection instead of
        // finishing, and confirm returns both.
        albumFile("x.jpg", 3_000_000L, new byte[]{1});
        albumFile("y.jpg", 3_001_000L, new byte[]{1});
        AlbumSelectIntentInfo info = new AlbumSelectIntentInfo();
        info.setLaunchType(1);
        info.setMaxSelectCount(3);
        AlbumSimpleActivity picker = open(info);
        RecyclerView rv = grid(picker);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        tap(rv, 0);
        tap(rv, 1);
        picker.findViewById(R.id.confirm_button).performClick();
        ActivityResult result = deliver(picker);
        assertEquals(Activity.RESULT_OK, result.resultCode);
        assertEquals(2, ((List<VBaseFile>) result.data.getSerializableExtra("album_list_data")).size());
    }

    @Test
    public void systemAlbumButtonHandsOnThePickedMedia() throws Exception {
        AlbumSelectIntentInfo info = new AlbumSelectIntentInfo();
        info.setLaunchType(1);
        info.setSupportSelectSystemAlbum(true);
        AlbumSimpleActivity picker = open(info);
        // With system album support on, this button starts the platform ACTION_GET_CONTENT picker
        // for images, which matches photo launch type 1.
        picker.findViewById(R.id.btn_pick_file).performClick();
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        assertEquals("image/*", system.getType());
        Intent picked = new Intent().setData(android.net.Uri.parse("content://media/1"));
        // Answering that request finishes the picker, which passes the content URI on as its
        // result data with no path extra.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, picked);
        ActivityResult result = deliver(picker);
        assertEquals(Activity.RESULT_OK, result.resultCode);
        assertEquals("content://media/1", result.data.getDataString());
        assertNull(result.data.getStringExtra("path"));
        assertNotNull(result.data);
    }
}
