// Stand-in for the AI video edit cloud service (a remote server, not reachable here): takes a clip
// range of a local video, "uploads" it (reads the file, reporting progress), runs the task with no
// queue and writes the result file (the source clip itself: no AI editing is done here). Steps are
// reported on the main thread.
package aicloud;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AiEditCloud {

    public interface Listener {
        void onUploading(int progress);

        void onCreating();

        void onProcessing(int lineupNum, long startTime, long expectSeconds);

        void onDone(File result);

        void onFailed(Exception error);
    }

    private AiEditCloud() {
    }

    public static void submit(File source, long startMs, long endMs, File outDir, Listener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (!source.isFile() || endMs <= startMs) {
                    throw new IOException("no clip to edit: " + source + " [" + startMs + ", " + endMs + "]");
                }
                File result = new File(outDir, "ai_" + System.currentTimeMillis() + "_" + source.getName());
                long total = Math.max(1, source.length());
                long done = 0;
                int lastReported = -1;
                byte[] buf = new byte[64 * 1024];
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(result)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        int progress = (int) (done * 100 / total);
                        if (progress != lastReported) {
                            lastReported = progress;
                            main.post(() -> listener.onUploading(progress));
                        }
                    }
                }
                main.post(listener::onCreating);
                long expectSeconds = Math.max(1, (endMs - startMs) / 1000);
                main.post(() -> listener.onProcessing(0, System.currentTimeMillis(), expectSeconds));
                main.post(() -> listener.onDone(result));
            } catch (Exception e) {
                main.post(() -> listener.onFailed(e));
            }
        }, "AiEditCloud").start();
    }
}
