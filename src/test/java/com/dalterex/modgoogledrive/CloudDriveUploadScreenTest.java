/*
 * Drives the Google Drive upload screen end to end against a local DriveV3Server. setUp points the
 * drive.root.url system property at the server and records a signed-in account, and tearDown
 * clears the property and closes the server. The helpers do four jobs: write album images and save
 * them to the album store, insert upload records of a given status and age, open the route from
 * MainActivity, and read rows by laying out the list. The tests cover which records are listed and
 * uploaded, resuming and deleting a paused row, and an empty list without extras.
 */
package com.dalterex.modgoogledrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.app.core.modules.album.model.VImage;
import com.dalterex.app.core.modules.album.service.AlbumService;
import com.dalterex.app.core.modules.album.service.LocalResService;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.cloud.db.CloudStoreDaoPlus;
import com.dalterex.app.core.modules.cloud.model.CloudStoreFile;
import com.dalterex.app.ui.activity.MainActivity;
import com.dalterex.googledrive.R;
import com.dalterex.modgoogledrive.upload.CloudDriveUploadActivity;
import com.dalterex.modgoogledrive.upload.CloudPanFileTransferFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.xiaojinzi.component.impl.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import cloud.alvania.GoogleDriveUploadClient;
import provider.DriveRootFolderProvider;
import standin.DriveV3Server;

/**
 * Job 1: the upload screen, opened by its route behind the sign-in interceptor, lists the album's new files with
 * the last 7 days' upload records and uploads the new ones to the stand-in Drive server.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudDriveUploadScreenTest {

    /**
     * Created fresh in each setUp and closed in tearDown.
     */
    private DriveV3Server server;
    private LocalResService store;
    /**
     * The screen lists the records inserted through this DAO, as the earlier.jpg row shows.
     */
    private final CloudStoreDaoPlus dao = new CloudStoreDaoPlus();
    private CloudDriveUploadActivity screen;

    @Before
    public void setUp() throws IOException {
        server = new DriveV3Server();
        // Set before open, whose assertion checks that the Drive service built at sign-in took its
        // root URL from this property.
        System.setProperty("drive.root.url", server.rootUrl());
        store = DalterexSDK.getModule(AlbumService.class).localResService;
        // signed in before (the library's own store of the signed-in account)
        zbn.zbc(RuntimeEnvironment.getApplication()).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN,
                GoogleSignInAccount.fromAccount(new Account("user@example.com", "com.google")));
    }

    @After
    public void tearDown() {
        System.clearProperty("drive.root.url");
        server.close();
    }

    private VImage albumImage(String name) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File dir = LocalResService.getAlbumDir(app);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // 3,000 zero bytes, matching the file size recorded on the image.
            out.write(new byte[3000]);
        }
        VImage image = new VImage();
        image.setName(name);
        image.setLocalUrl(f.getAbsolutePath());
        image.setFileSize(3000);
        image.setCreateTime(System.currentTimeMillis());
        // Saved to the album store so a later lookup by local path finds it, along with the cloud
        // id the upload stores.
        store.imageDao.save(image);
        return image;
    }

    /**
     * The tests show status 104 as "Uploaded" and 106 as "Paused". age is in milliseconds before
     * now.
     */
    private void record(VImage file, int status, long age) {
        CloudStoreFile r = new CloudStoreFile();
        r.localFile = file;
        r.filename = file.getName();
        r.size = file.getFileSize();
        // One day ago falls inside the listed window and eight days ago does not, so stale.jpg is
        // never shown.
        r.createTime = System.currentTimeMillis() - age;
        r.status = status;
        r.driveRootFolder = DriveRootFolderProvider.getRootFolder();
        dao.insert(r);
    }

    /** Opens the route as the app does, with the album files to upload. */
    private void open(ArrayList<VImage> files) {
        // The route is forwarded from MainActivity, and its shadow records the intent that gets
        // started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Router.with(main).host("modgoogledrive").path("upload_file_cloud_alvania")
                .putInt(CloudPanFileTransferFragment.LAUNCH_TYPE, CloudPanFileTransferFragment.LAUNCH_TYPE_UPLOAD)
                .putSerializable(CloudPanFileTransferFragment.LOCAL_DATA_LIST, files).forward();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CloudDriveUploadActivity.class.getName(), intent.getComponent().getClassName());
        // the interceptor signed in: the Drive service it built points at the stand-in
        GoogleDriveUploadClient client = GoogleDriveUploadClient.Companion.getInstance();
        assertEquals(server.rootUrl(), client.getDriveService().getRootUrl());
        // (the host's part: no Play services here to hand out the account's token, so the requests go unauthorised)
        client.setDriveService(
                new Drive.Builder(new NetHttpTransport(), new GsonFactory(), null).setRootUrl(server.rootUrl()).build());
        screen = Robolectric.buildActivity(CloudDriveUploadActivity.class, intent).setup().get();
    }

    /** The row of the file named name. */
    private View row(String name) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Searches only the attached children, so the list must be laid out first, as rows() does;
        // it throws AssertionError when no row matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.down_file_name);
            if (name.equals(nameView.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Searches depth first for the first TextView with exactly this text and returns its
     * performClick result, or false when none matches.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The rows on screen: file name to status text. */
    private Map<String, String> rows() {
        // Idles so posted adapter updates land, then measures at 1080 by 1920 so the rows become
        // children of the list.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.down_file_name);
            TextView status = row.findViewById(R.id.down_file_status_text);
            if (name != null) {
                // A visible status text is reported as it stands and a hidden one as "progress";
                // children without a name view are skipped. A repeated name keeps only its last
                // row.
                rows.put(name.getText().toString(), status.getVisibility() == View.VISIBLE ? status.getText().toString() : "progress");
            }
        }
        return rows;
    }

    /**
     * Polls every 50 ms for up to 30 s of real time. Each check that goes through rows() also
     * idles the looper. On timeout the failure message lists the current rows.
     */
    private void await(Supplier<Boolean> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.get()) {
            assertTrue(String.valueOf(rows()), System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    private String statusInfo() {
        return ((TextView) screen.findViewById(R.id.tv_status_info)).getText().toString();
    }

    @Test
    public void listsNewFilesWithRecentRecordsAndUploadsTheNewOnes() throws Exception {
        VImage earlier = albumImage("earlier.jpg");
        // Record ages are one day for earlier.jpg and eight days for stale.jpg; only fresh.jpg is
        // passed in as a new file.
        record(earlier, 104, 24 * 3600 * 1000L);
        record(albumImage("stale.jpg"), 104, 8 * 24 * 3600 * 1000L);
        VImage fresh = albumImage("fresh.jpg");
        ArrayList<VImage> files = new ArrayList<>(List.of(fresh));

        open(files);
        await(() -> "Uploaded".equals(rows().get("fresh.jpg")));

        Map<String, String> rows = rows();
        // Two rows: fresh.jpg and earlier.jpg, since stale.jpg is outside the window.
        assertEquals(rows.toString(), 2, rows.size());
        assertEquals("Uploaded", rows.get("earlier.jpg"));
        assertEquals("Uploaded 2/2", statusInfo());
        DriveV3Server.DriveFile uploaded = null;
        // Finds the server file by name; with duplicates, the last match wins.
        for (DriveV3Server.DriveFile f : server.files.values()) {
            if ("fresh.jpg".equals(f.name)) {
                uploaded = f;
            }
        }
        assertNotNull(uploaded);
        // the Drive file id is kept on the album's file
        assertEquals(uploaded.id, store.imageDao.findByLocalPath(fresh.getLocalUrl()).getCloudId());
    }

    @Test
    public void tapResumesAPausedRowAndDeleteRemovesIt() throws Exception {
        record(albumImage("paused.jpg"), 106, 3600 * 1000L);
        open(new ArrayList<>());
        assertEquals(Map.of("paused.jpg", "Paused"), rows());

        // Tapping the content of a paused row resumes its upload.
        row("paused.jpg").findViewById(R.id.ll_content).performClick();
        await(() -> "Uploaded".equals(rows().get("paused.jpg")));
        assertEquals("Uploaded 1/1", statusInfo());

        row("paused.jpg").findViewById(R.id.tv_delete).performClick();
        // Confirms in the dialog through its "Delete" text. The row disappears and
        // findAfterTimeList(0L) then finds no records.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        assertEquals(Map.of(), rows());
        assertTrue(dao.findAfterTimeList(0L).isEmpty());
    }

    @Test
    public void opensWithoutExtrasShowingAnEmptyList() {
        // An intent without extras must still open, with an empty list.
        screen = Robolectric.buildActivity(CloudDriveUploadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CloudDriveUploadActivity.class)).setup().get();
        assertEquals(Map.of(), rows());
    }
}
