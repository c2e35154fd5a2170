package tasks;

import android.os.Handler;
import android.os.Looper;

import com.dalterex.libs.comnutils.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task on a worker thread and hands its result to a callback on the main thread. A task
 * that throws logs the error and calls no callback.
 */
public final class AsyncTaskRunner {

    public interface Task<T> {
        T run() throws Exception;
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private AsyncTaskRunner() {
    }

    public static <T> void run(Task<T> task, ResultCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                T result = task.run();
                if (callback != null) {
                    main.post(() -> callback.onResult(result));
                }
            } catch (Exception e) {
                Logger.error("AsyncTaskRunner", "task failed", e);
            }
        });
    }
}
