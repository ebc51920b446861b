/*
 * Static helpers that create process-wide executors and a main-looper Handler lazily. Each public
 * entry point first calls its ensure method, so a pool exists only once something uses it. Network
 * work and submitted Callables share one pool, IO work has its own pool, and delayed or repeating
 * tasks run on a two-thread scheduled pool. shutdownAll stops and clears the network and scheduled
 * pools so that a later call rebuilds them; the IO pool and the handler stay in place.
 */
package app.webjs;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {


    public static void executeIo(Runnable runnable) {
        ensureIoPool();

        ioExecutor.execute(runnable);
    }

    public static void executeNetwork(Runnable task) {
        ensureNetworkPool();

        networkExecutor.execute(task);
    }

    /**
     * Posting always queues on the main looper, so the task runs on a later pass even when this is
     * called from the main thread.
     */
    public static void runOnMainThread(Runnable task) {
        ensureMainHandler();

        mainHandler.post(task);
    }

    public static void ensureMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The queue is an unbounded LinkedBlockingQueue, so this pool stays at its 5 core threads and
     * extra tasks wait in the queue; the maximum of 10 is never used.
     */
    public static void ensureNetworkPool() {
        if (networkExecutor == null) {
            networkExecutor = new ThreadPoolExecutor(
                    5,       // corePool
                    10,       // maxPool
                    60L,      // keeLiveTime
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    Executors.defaultThreadFactory()
            );
        }
    }

    /**
     * shutdown lets queued tasks finish but refuses new ones. Nulling the field makes the next
     * ensure call build a fresh pool instead of handing work to a dead one.
     */
    public static void shutdownAll() {

        if (networkExecutor != null) {
            networkExecutor.shutdown();

            networkExecutor = null;
        }
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdown();

            scheduledExecutor = null;
        }
    }

    /**
     * Shares the network pool and its queue, and returns a Future so the caller can wait for the
     * Callable's value.
     */
    public static <T> Future<T> submitTask(Callable<T> callable) {
        ensureNetworkPool();

        return networkExecutor.submit(callable);
    }

    /**
     * With a fixed delay, each run starts period ms after the previous run ends. For example,
     * delay 0, period 1000 and a 300 ms task give starts at 0, 1300 and 2600, where
     * scheduleAtFixedRate gives 0, 1000 and 2000.
     */
    public static void scheduleFixedDelay(long delay, long period, Runnable task) {
        ensureScheduledPool();

        scheduledExecutor.scheduleWithFixedDelay(
                task, delay, period, TimeUnit.MILLISECONDS
        );
    }

    public static void ensureScheduledPool() {
        if (scheduledExecutor == null) {
            scheduledExecutor = new ScheduledThreadPoolExecutor(
                    2 // corePoolSize
            );
        }
    }

    /**
     * Runs once after delay ms on a scheduled pool thread, not on the main thread; UI work belongs
     * in runOnMainDelayed.
     */
    public static void runDelayed(long delay, Runnable task) {
        ensureScheduledPool();

        scheduledExecutor.schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    public static void runOnMainDelayed(long delay, Runnable task) {
        ensureMainHandler();

        mainHandler.postDelayed(task, delay);
    }

    public static void scheduleAtFixedRate(long delay, long period, Runnable task) {
        ensureScheduledPool();

        scheduledExecutor.scheduleAtFixedRate(
                task, delay, period, TimeUnit.MILLISECONDS
        );
    }

    /**
     * The queue is unbounded here too, so the IO pool stays at 10 threads and never grows to 15.
     */
    public static void ensureIoPool() {
        if (ioExecutor == null) {
            ioExecutor = new ThreadPoolExecutor(
                    10,       // corePool
                    15,       // maxPool
                    60L,      // keeLiveTime
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    Executors.defaultThreadFactory()
            );
        }
    }

    /**
     * Null until ensureNetworkPool runs, and reset to null by shutdownAll.
     */
    public static ExecutorService networkExecutor;

    /**
     * Created on the first executeIo call; shutdownAll does not touch it.
     */
    public static ExecutorService ioExecutor;

    public static Handler mainHandler;

    /**
     * Holds two core threads for runDelayed and both repeating schedules; shutdownAll clears it.
     */
    public static ScheduledThreadPoolExecutor scheduledExecutor;
}
