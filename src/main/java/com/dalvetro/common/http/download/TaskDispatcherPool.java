/*
 * Wraps a fixed-size ThreadPoolExecutor and a map from name to Future, both guarded by this
 * object's monitor: enqueueTask submits a wrapper that removes its own name when the task ends,
 * and cancelTask removes and cancels by name.
 */
package com.dalvetro.common.http.download;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs HnDownloadFile's tasks on at most maxThreads threads; idle threads end after a minute down
 * to minThreads. Tasks are known by name: cancelTask drops one that has not started yet (a running
 * task notices the cancel through HnDownloadFile.mTasks).
 */
public class TaskDispatcherPool {

    public final ThreadPoolExecutor executor;
    public final Map<String, Future<?>> pending = new HashMap<>();

    public TaskDispatcherPool(int minThreads, int maxThreads) {
        // Core and maximum size are both maxThreads and the queue is unbounded, so the pool never
        // grows past maxThreads and further tasks wait in the queue.
        executor = new ThreadPoolExecutor(maxThreads, maxThreads, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(minThreads < maxThreads);
    }

    /**
     * @return the name the task is known by
     */
    public synchronized String enqueueTask(final Runnable task, final String name) {
        // The method holds the monitor until the put below, so a wrapper that finishes at once
        // still removes its name only after it has been added.
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    synchronized (TaskDispatcherPool.this) {
                        pending.remove(name);
                    }
                }
            }
        });
        // A second task under the same name replaces the first one's entry, so cancelTask then
        // reaches only the later task.
        pending.put(name, future);
        return name;
    }

    public synchronized void cancelTask(String name) {
        Future<?> future = pending.remove(name);
        if (future != null) {
            // false means a task already running is not interrupted; one still waiting in the
            // queue will not run.
            future.cancel(false);
        }
    }
}
