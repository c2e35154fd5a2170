/*
 * Runs the baidupan drive adapter from ServiceManager against a BaiduPanServer whose base URL is
 * set through the baidu.api.base system property. A stored token pair that the server also knows
 * lets startLogin call back at once. A file of 5 MiB plus 7 bytes is then queued with uploadList,
 * and the listener records start, progress and success while a latch waits for the end. The test
 * checks the bytes the server kept, the exact event sequence and the final task status, and
 * tearDown clears the property and closes the server.
 */
package com.dalterex.modbaidupan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalterex.app.core.fw.db.PreferenceStore;
import com.dalterex.app.core.modules.cloud.core.CloudUploadListener;
import com.dalterex.app.core.modules.cloud.core.CloudUploadResponse;
import com.dalterex.app.core.modules.cloud.model.CloudStoreFile;
import com.dalterex.app.ui.activity.MainActivity;
import com.dalterex.base.route.modbaidupan.services.ICloudDriveUploadClient;
import com.dalterex.base.route.modbaidupan.services.ICloudDriverAdapter;
import com.xiaojinzi.component.impl.service.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import login.BaiduCloudLoginClient;
import standin.BaiduPanServer;

/** Job 5: the "baidupan" drive adapter signs in with the stored token and uploads in blocks to the Pan stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaiduCloudDriverAdapterTest {

    private BaiduPanServer server;

    @After
    public void tearDown() {
        System.clearProperty("baidu.api.base");
        server.close();
    }

    @Test
    public void adapterUploadsAFileInBlocksAfterSignIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        server = new BaiduPanServer(app.getString(R.string.baidu_oauth_client_id), app.getString(R.string.baidu_oauth_client_secret));
        System.setProperty("baidu.api.base", server.baseUrl());
        // The server accepts AT.1 with refresh token RT.1, the same pair that is stored as JSON
        // under the login client's TOKEN_KEY.
        server.tokens.put("AT.1", "RT.1");
        PreferenceStore.put(BaiduCloudLoginClient.TOKEN_KEY, "{\"access_token\":\"AT.1\",\"refresh_token\":\"RT.1\"}");

        ICloudDriverAdapter adapter = ServiceManager.get(ICloudDriverAdapter.class, "baidupan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Synchronized because the listener can be called from the upload's own thread while the
        // test thread reads the list.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        adapter.getCloudDriveLoginClient().startLogin(main, () -> events.add("signed in"));
        // The callback already ran inside startLogin, without any sign-in screen.
        assertEquals(List.of("signed in"), events);

        File f = new File(app.getFilesDir(), "clip.mp4");
        // 5 * 1024 * 1024 + 7 = 5,242,887 bytes; the repeat length 251 does not divide the 4 MiB
        // block size, so a block stored at the wrong offset would not match the original.
        byte[] data = new byte[5 * 1024 * 1024 + 7];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i % 251);
        }
        Files.write(f.toPath(), data);
        CloudStoreFile record = new CloudStoreFile();
        record.localUrl = f.getAbsolutePath();
        record.filename = f.getName();
        record.createTime = System.currentTimeMillis();
        // Status starts at 101 and should read 104 after a successful upload; driveRootFolder
        // becomes the folder under /apps on the server.
        record.status = 101;
        record.driveRootFolder = "Dalterex";

        CountDownLatch done = new CountDownLatch(1);
        ICloudDriveUploadClient client = adapter.getCloudDriveUploadClient();
        CloudUploadListener listener = new CloudUploadListener() {
            @Override
            public void onStart(String keyId, String localUrl) {
                events.add("start");
            }

            @Override
            public void onProgress(String localUrl, Long progress, Long total) {
                events.add(progress + "/" + total);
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
        assertTrue(client.uploadList(List.of(record), listener));
        assertTrue(done.await(30, TimeUnit.SECONDS));
        client.unregisterUploadListener(listener);

        // The server keeps the file at /apps/Dalterex/clip.mp4, built from driveRootFolder and the
        // file name; the event list is the failure message.
        assertArrayEquals(String.valueOf(events), data, server.files.get("/apps/Dalterex/clip.mp4"));
        // Progress arrives once per block: 4,194,304 after the first 4 MiB and 5,242,887 after the
        // remaining 1,048,583 bytes; the success path equals record.key, which the client filled
        // in because the test never sets it.
        assertEquals(List.of("signed in", "start", 4194304 + "/" + data.length, data.length + "/" + data.length,
                "success " + record.key), events);
        List<List<CloudStoreFile>> tasks = new ArrayList<>();
        // getAllUploadTasks hands lists to the callback; the first record of the first list is
        // this upload, now at status 104.
        client.getAllUploadTasks(tasks::add);
        assertEquals(104, tasks.get(0).get(0).status);
        assertEquals(record.key, tasks.get(0).get(0).key);
    }
}
