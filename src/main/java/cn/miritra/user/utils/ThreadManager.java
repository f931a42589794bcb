/*
 * Creates one process-wide pool the first time it is asked for, under the class lock, so
 * concurrent first callers share a single pool.
 */
package cn.miritra.user.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for background work (network loads, file work).
 */
public class ThreadManager {
    private static ExecutorService sNormalPool;

    public static synchronized ExecutorService getNormalPool() {
        if (sNormalPool == null) {
            // Twice the cores plus one: 4 cores give 9 threads, and since core and maximum are
            // equal, any further tasks wait in the unbounded queue.
            int n = Runtime.getRuntime().availableProcessors() * 2 + 1;
            ThreadPoolExecutor pool = new ThreadPoolExecutor(n, n, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            // Lets even core threads end after 60 idle seconds.
            pool.allowCoreThreadTimeOut(true);
            sNormalPool = pool;
        }
        return sNormalPool;
    }
}
