/*
 * Base for one-shot background work. start marks the operation as started under the lock and hands
 * it to the executor, which calls run. run calls the subclass's work unless the operation was
 * already cancelled, stores any throwable and marks it finished. Then, on the same thread, it
 * fires the work-done signal and after it the removed signal.
 */
package com.velnevel.FamilieJournal.library.operation;

import com.velnevel.FamilieJournal.ViewerException;
import com.velnevel.FamilieJournal.ViewerExceptionCode;
import com.velnevel.FamilieJournal.signal.Signal;

import java.util.concurrent.Executor;

/**
 * A piece of work run once on an executor. When it ends, failed or not, the work-done signal and
 * then the removed signal fire with the operation; getThrowable() tells why it failed.
 */
public abstract class Operation<T> implements Runnable {
    public static class DoubleStartException extends ViewerException {
        private static final long serialVersionUID = 1L;

        public DoubleStartException() {
            super(ViewerExceptionCode.INVALID_OPERATION_STATE, "The operation was already started");
        }
    }

    private final Signal<Operation<T>> _workDoneSignal = new Signal<Operation<T>>();
    private final Signal<Operation<T>> _removedSignal = new Signal<Operation<T>>();
    /**
     * Guarded by the lock in start: a second start throws DoubleStartException and never reaches
     * the executor.
     */
    private boolean _started = false;
    /**
     * Volatile because cancel is called on one thread while run and work read the flag on the
     * executor's thread.
     */
    private volatile boolean _cancelled = false;
    private volatile Throwable _throwable = null;
    private volatile boolean _finished = false;

    public synchronized void start(Executor executor) throws DoubleStartException {
        if (_started) {
            throw new DoubleStartException();
        }
        _started = true;
        executor.execute(this);
    }

    @Override
    public void run() {
        try {
            // A cancel before the executor runs skips the work entirely, but finished is still set
            // and both signals still fire.
            if (!_cancelled) {
                work();
            }
        } catch (Throwable throwable) {
            _throwable = throwable;
        }
        // Set before the signals, so every handler already sees isFinished as true.
        _finished = true;
        _workDoneSignal.dispatch(this);
        // Removed fires after work-done, so a work-done handler runs while, for example,
        // LibraryModel's operation slot is still held.
        _removedSignal.dispatch(this);
    }

    /**
     * Stops the work at its next check of isCancelled(); the signals still fire.
     */
    public void cancel() {
        _cancelled = true;
    }

    public boolean isCancelled() {
        return _cancelled;
    }

    /**
     * True once the work has ended; a handler added to the work-done signal after that is not
     * called.
     */
    public boolean isFinished() {
        return _finished;
    }

    public Throwable getThrowable() {
        return _throwable;
    }

    public Signal<Operation<T>> getWorkDoneSignal() {
        return _workDoneSignal;
    }

    public Signal<Operation<T>> getRemovedSignal() {
        return _removedSignal;
    }

    protected abstract void work() throws Exception;
}
