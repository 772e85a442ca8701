// Stand-in for the app's task executor: runs tasks on a background thread, now or after a delay.
package com.yy.base.taskexecutor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class YYTaskExecutor {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "YYTaskExecutor");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void execute(Runnable task, long delayMillis) {
        DELAYED.put(task, EXECUTOR.schedule(() -> {
            DELAYED.remove(task);
            task.run();
        }, delayMillis, TimeUnit.MILLISECONDS));
    }

    private static android.os.Handler main;
    private static final java.util.Map<Runnable, java.util.concurrent.Future<?>> DELAYED = new java.util.concurrent.ConcurrentHashMap<>();

    private static synchronized android.os.Handler main() {
        if (main == null || main.getLooper() != android.os.Looper.getMainLooper()) {
            main = new android.os.Handler(android.os.Looper.getMainLooper());
        }
        return main;
    }

    public static void postToMainThread(Runnable task) {
        main().post(task);
    }

    public static void postToMainThread(Runnable task, long delayMillis) {
        main().postDelayed(task, delayMillis);
    }

    public static void removeRunnableFromMainThread(Runnable task) {
        main().removeCallbacks(task);
    }

    /** Cancels a task given to execute(task, delay) that has not run yet. */
    public static void removeTask(Runnable task) {
        java.util.concurrent.Future<?> future = DELAYED.remove(task);
        if (future != null) {
            future.cancel(false);
        }
    }

    /** A queue whose tasks run one after another, in order, on its own thread. */
    public static QueueExecutor createAQueueExcuter() {
        return new QueueExecutor();
    }

    public static class QueueExecutor {
        private final ScheduledExecutorService queue = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "YYTaskQueue");
            thread.setDaemon(true);
            return thread;
        });

        public void execute(Runnable task, long delayMillis) {
            queue.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
        }
    }

    public static boolean isMainThread() {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }

    /** A task that carries one value, which its runner may change before it runs. */
    public abstract static class RunnableEx implements Runnable {
        private volatile Object arg;

        public Object getArg() {
            return arg;
        }

        public void setArg(Object arg) {
            this.arg = arg;
        }
    }
}
