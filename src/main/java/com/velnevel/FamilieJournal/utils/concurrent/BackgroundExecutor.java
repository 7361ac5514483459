/*
 * Hands each runnable to a cached thread pool, which reuses an idle thread or starts a new one.
 * Tasks therefore never wait in a queue and may run concurrently, on threads named
 * BackgroundExecutor-1, -2 and so on.
 */
package com.velnevel.FamilieJournal.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs the viewer's background work (operations, persisting) off the main thread.
 */
@Singleton
public class BackgroundExecutor implements Executor {
    private final ExecutorService _executor = Executors.newCachedThreadPool(ThreadUtils.getNamedThreadFactory("BackgroundExecutor"));

    @Inject
    public BackgroundExecutor() {
    }

    @Override
    public void execute(Runnable runnable) {
        _executor.execute(runnable);
    }
}
