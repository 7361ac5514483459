/*
 * Thread helpers built around one Handler bound to the main looper. runOnUiThread runs immediately
 * when called on the main thread and posts otherwise, while postOnUiThread always posts with a
 * delay. A static factory names worker threads.
 */
package com.velnevel.FamilieJournal.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils {
    private final Handler _uiHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ThreadUtils() {
    }

    /**
     * Threads named after the prefix and numbered from 1, e.g. "ScheduledExecutor-1".
     */
    public static ThreadFactory getNamedThreadFactory(final String prefix) {
        // Each factory has its own counter, so two factories with different prefixes both start at
        // 1.
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, prefix + "-" + count.incrementAndGet());
            }
        };
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            // Posted work runs only after the current main-thread message finishes, so the caller
            // cannot rely on it having run on return.
            _uiHandler.post(runnable);
        }
    }

    /**
     * Posts to the main thread after delayMillis; with removePending, a pending post of the same
     * runnable is dropped first.
     */
    public void postOnUiThread(Runnable runnable, long delayMillis, boolean removePending) {
        if (removePending) {
            // Removal matches this same runnable instance. Two calls 200 ms apart, each with delay
            // 500 and removePending, run it once, 500 ms after the second call.
            _uiHandler.removeCallbacks(runnable);
        }
        _uiHandler.postDelayed(runnable, delayMillis);
    }
}
