/*
 * Tests the Google Drive upload client against a local DriveV3Server: a chunked upload into the
 * app folder, stopping a running upload, resuming and pausing stored records, and the service that
 * reports which album files were uploaded. Each test writes real album files, saves them through
 * the album image store, and builds CloudStoreFile records for the client or the DAO. Upload
 * callbacks go to one shared listener that appends to an event list and releases a latch on
 * success or error. The test thread waits on that latch before it checks the server's stored files
 * and the client's task list.
 */
package com.dalterex.modgoogledrive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.dalterex.app.core.modules.album.model.VBaseFile;
import com.dalterex.app.core.modules.album.model.VImage;
import com.dalterex.app.core.modules.album.service.AlbumService;
import com.dalterex.app.core.modules.album.service.LocalResService;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.cloud.core.CloudUploadListener;
import com.dalterex.app.core.modules.cloud.core.CloudUploadResponse;
import com.dalterex.app.core.modules.cloud.db.CloudStoreDaoPlus;
import com.dalterex.app.core.modules.cloud.model.CloudStoreFile;
import com.dalterex.app.ui.activity.MainActivity;
import com.dalterex.base.route.modbaidupan.services.CloudDriveBZServices;
import com.dalterex.base.route.modbaidupan.services.ICloudDriveUploadClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cloud.alvania.GoogleDriveUploadClient;
import provider.DriveRootFolderProvider;
import standin.DriveV3Server;

/**
 * Jobs 1 and 3: the Drive upload client uploads album files to the stand-in Drive v3 server and keeps their
 * records; CloudDriveBZServices (through the Google Drive adapter) answers the uploaded ones.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleDriveUploadTest {

    private DriveV3Server server;
    private LocalResService store;
    private final CloudStoreDaoPlus dao = new CloudStoreDaoPlus();
    /**
     * Synchronized so callbacks can append from whichever thread the client reports on while the
     * test thread later reads the list.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Each test creates a fresh latch of one before starting work; onSuccess and onError count it
     * down, so await returns on the first terminal callback.
     */
    private CountDownLatch done;
    /**
     * Records each callback as one string, so the tests can check both the order and the content
     * of what the client reported.
     */
    private final CloudUploadListener listener = new CloudUploadListener() {
        @Override
        public void onStart(String keyId, String localUrl) {
            events.add("start");
        }

        @Override
        public void onProgress(String localUrl, Long progress, Long total) {
            events.add("progress " + progress + "/" + total);
        }

        @Override
        public void onSuccess(CloudUploadResponse response) {
            events.add("success " + response.getRemotePath());
            done.countDown();
        }

        @Override
        public void onError(String localUrl, Exception e) {
            events.add("error " + e);
            done.countDown();
        }
    };
    private ICloudDriveUploadClient client;

    @Before
    public void setUp() throws IOException {
        server = new DriveV3Server();
        store = DalterexSDK.getModule(AlbumService.class).localResService;
        // a client of its own per test: the app's shared one keeps its folder id and album store for the process
        GoogleDriveUploadClient drive = new GoogleDriveUploadClient();
        // No request initializer, so requests go out without credentials, and the root URL points
        // every Drive call at this test's server.
        drive.setDriveService(
                new Drive.Builder(new NetHttpTransport(), new GsonFactory(), null).setRootUrl(server.rootUrl()).build());
        client = drive;
        // Registered for every test; tests that hand uploadList a listener, or install their own,
        // unregister this one first.
        client.registerUploadListener(listener);
    }

    @After
    public void tearDown() {
        client.unregisterUploadListener(listener);
        server.close();
    }

    private VImage albumImage(String name, int size) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File dir = LocalResService.getAlbumDir(app);
        dir.mkdirs();
        File f = new File(dir, name);
        byte[] data = new byte[size];
        // Fills the file with varied bytes, for example i = 9 gives 279, stored as 23, so a chunk
        // written at the wrong offset fails the byte comparison.
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 31);
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        VImage image = new VImage();
        image.setName(name);
        image.setLocalUrl(f.getAbsolutePath());
        image.setFileSize(size);
        image.setCreateTime(System.currentTimeMillis());
        // Saving to the album store makes the file known to the app, not just present on disk.
        store.imageDao.save(image);
        return image;
    }

    /**
     * Builds an unsaved record; its folder name comes from the same provider the folder check
     * uses, so both sides agree on where the file goes.
     */
    private CloudStoreFile record(VBaseFile file, int status) {
        CloudStoreFile r = new CloudStoreFile();
        r.localFile = file;
        r.filename = file.getName();
        r.size = file.getFileSize();
        r.createTime = System.currentTimeMillis();
        r.status = status;
        r.driveRootFolder = DriveRootFolderProvider.getRootFolder();
        return r;
    }

    /**
     * Relies on getAllUploadTasks calling back before it returns; if it did not, out would be
     * empty and get(0) would throw.
     */
    private List<CloudStoreFile> tasks() {
        List<List<CloudStoreFile>> out = new ArrayList<>();
        client.getAllUploadTasks(out::add);
        return out.get(0);
    }

    @Test
    public void uploadsInChunksIntoTheAppFolderAndKeepsTheRecord() throws Exception {
        // 2 * 1024 * 1024 + 1000 = 2,098,152 bytes, large enough that the server sees the content
        // in several chunks.
        VImage image = albumImage("a.jpg", 2 * 1024 * 1024 + 1000);
        done = new CountDownLatch(1);
        client.unregisterUploadListener(listener); // the batch's own listener hears it
        assertTrue(client.uploadList(List.of(record(image, 101)), listener));
        assertTrue(done.await(30, TimeUnit.SECONDS));

        DriveV3Server.DriveFile folder = null;
        DriveV3Server.DriveFile uploaded = null;
        // Splits the server's files by MIME type; this assumes the upload made exactly one folder
        // and one file.
        for (DriveV3Server.DriveFile f : server.files.values()) {
            if ("application/vnd.google-apps.folder".equals(f.mimeType)) {
                folder = f;
            } else {
                uploaded = f;
            }
        }
        assertNotNull(folder);
        assertEquals(DriveRootFolderProvider.getRootFolder(), folder.name);
        assertNotNull(String.valueOf(events), uploaded);
        assertEquals("a.jpg", uploaded.name);
        assertEquals("image/jpeg", uploaded.mimeType);
        assertEquals(List.of(folder.id), uploaded.parents);
        byte[] local = java.nio.file.Files.readAllBytes(new File(image.getLocalUrl()).toPath());
        assertArrayEquals(local, uploaded.content);
        // The 2,098,152-byte file arrives as three chunk requests, which proves the client uploads
        // in pieces rather than in one body.
        assertEquals(3, server.chunks.get());
        assertEquals("start", events.get(0));
        assertEquals("success " + uploaded.id, events.get(events.size() - 1));

        // After success the client keeps one record with status 104 whose key is the Drive file
        // id, tying the local file to its remote copy.
        List<CloudStoreFile> tasks = tasks();
        assertEquals(1, tasks.size());
        assertEquals(104, tasks.get(0).status);
        assertEquals(uploaded.id, tasks.get(0).key);
        assertEquals(image.getLocalUrl(), tasks.get(0).localFile.getLocalUrl());
    }

    @Test
    public void stopAllUploadStopsTheRunningUpload() throws Exception {
        // The same multi-chunk size makes sure progress fires before the upload ends, so the stop
        // lands mid-upload.
        VImage image = albumImage("g.jpg", 2 * 1024 * 1024 + 1000);
        done = new CountDownLatch(1);
        client.unregisterUploadListener(listener);
        client.registerUploadListener(new CloudUploadListener() {
            public void onStart(String keyId, String localUrl) { }
            public void onProgress(String localUrl, Long progress, Long total) {
                client.stopAllUpload(); // as on unbinding, after the first chunk
                // Registering again after stopAllUpload keeps this listener subscribed for the
                // onCancel that ends the test.
                client.registerUploadListener(this);
            }
            public void onSuccess(CloudUploadResponse response) { events.add("success"); done.countDown(); }
            public void onError(String localUrl, Exception e) { events.add("error"); done.countDown(); }
            public void onCancel(String localUrl) { events.add("cancel"); done.countDown(); }
        });
        // No batch listener here, so the listener registered above is the only one that hears the
        // upload.
        assertTrue(client.uploadList(List.of(record(image, 101)), null));
        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertEquals(List.of("cancel"), events);
        assertEquals(1, server.files.size()); // the folder alone
        // The stopped upload leaves no task behind.
        assertTrue(tasks().isEmpty());
    }

    @Test
    public void pausedRecordResumesAndOldRecordsAreLeftOut() throws Exception {
        VImage paused = albumImage("b.jpg", 1000);
        CloudStoreFile r = record(paused, 106);
        // Inserting gives the record its database id, which the resume, pause and delete calls
        // below work on.
        r.id = dao.insert(r);
        VImage old = albumImage("c.jpg", 10);
        CloudStoreFile stale = record(old, 104);
        // 8 * 24 * 3600 * 1000L = 691,200,000 ms, eight days ago; the task list below holds only
        // one record, so this one is left out.
        stale.createTime = System.currentTimeMillis() - 8 * 24 * 3600 * 1000L;
        dao.insert(stale);

        done = new CountDownLatch(1);
        // The latch is released by the shared listener when the resumed upload ends; the callback
        // only marks that resuming started.
        client.reUploadTask(r, () -> events.add("resumed"));
        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertTrue(String.valueOf(events), events.contains("resumed"));
        List<CloudStoreFile> tasks = tasks();
        assertEquals(1, tasks.size());
        assertEquals(String.valueOf(events), 104, tasks.get(0).status);
        assertEquals(paused.getLocalUrl(), tasks.get(0).getLocalUrl());

        client.pauseUploadTask(tasks.get(0), () -> events.add("paused"));
        // Pausing sets the stored record's status to 106, which a fresh read of the task list
        // shows.
        assertEquals(106, tasks().get(0).status);
        client.deleteUploadTask(tasks.get(0), () -> events.add("deleted"));
        // Deleting removes the record entirely rather than changing its status.
        assertTrue(tasks().isEmpty());
    }

    @Test
    public void serviceAnswersTheUploadedFilesInInputOrder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // signed in before (the library's own store of the signed-in account)
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN,
                GoogleSignInAccount.fromAccount(new Account("user@example.com", "com.google")));
        VImage a = albumImage("d.jpg", 10);
        VImage b = albumImage("e.jpg", 10);
        VImage c = albumImage("f.jpg", 10);
        // Records are inserted as c, b, a, unlike the input order a, b, c, so a correct answer
        // shows the result follows the input and not the database.
        dao.insert(record(c, 104));
        dao.insert(record(b, 105));
        dao.insert(record(a, 104));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<List<VBaseFile>> answers = new ArrayList<>();
        ServiceManager.get(CloudDriveBZServices.class).checkUploadTaskExit(main, Arrays.asList(a, b, c), answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        // b is left out because its record has status 105; a and c, with 104, come back in input
        // order.
        assertEquals(Arrays.asList(a, c), answers.get(0));
    }
}
