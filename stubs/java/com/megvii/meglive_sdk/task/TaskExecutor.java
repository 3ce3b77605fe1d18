// Stand-in for the Megvii FaceID SDK (com.megvii.meglive_sdk.task): a bounded thread pool for
// background uploads.
package com.megvii.meglive_sdk.task;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private final ThreadPoolExecutor pool;

    public TaskExecutor(int corePoolSize, int maximumPoolSize, int keepAliveSeconds, int queueCapacity) {
        pool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveSeconds, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(queueCapacity));
    }

    /** Runs the task on the pool; the flag does not change how this pool runs it. */
    public void execute(Runnable task, boolean flag) {
        pool.execute(task);
    }
}
