/*
 * Holds one process-wide cached thread pool, built when the class loads, and a static keyed lookup
 * that synchronizes on the class object.
 */
package app.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 启动线程池
 */
public abstract class ThreadPools {
    /**
     * A cached pool spawns threads on demand and reuses idle ones, with no fixed upper thread
     * count.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();


    /**
     * Always returns null.
     */
    public static NetworkClient lookup(String key) {
        synchronized (ThreadPools.class) {

        }
        return null;
    }
}
