/*
 * Runs a Work on a shared cached thread pool and posts its value to a Result on the main looper;
 * each call makes its own main-thread Handler.
 */
package task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and hands its result to the main thread.
 */
public final class TaskRunner {

    public interface Work<T> {
        T run();
    }

    public interface Result<T> {
        void onResult(T result);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskRunner() {
    }

    public static <T> void run(Work<T> work, Result<T> result) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            T value = work.run();
            // The worker's value is captured here and handed over later on the main thread.
            main.post(() -> result.onResult(value));
        });
    }
}
