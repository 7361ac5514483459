/*
 * Registers itself with the application while it is being constructed, then turns the platform's
 * pause and resume callbacks into dispatches on two signals that anyone can add handlers to.
 * Activities paused or resumed before construction are never reported.
 */
package com.velnevel.FamilieJournal.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells views when the activity they live in pauses or resumes.
 */
@Singleton
public class ActivityLifecycleService implements Application.ActivityLifecycleCallbacks {
    private final Signal<Activity> _pausedSignal;
    private final Signal<Activity> _resumedSignal;

    @Inject
    public ActivityLifecycleService(Application application, SignalFactory signalFactory) {
        _pausedSignal = signalFactory.createSignal();
        _resumedSignal = signalFactory.createSignal();
        // Registration comes last, after both signals exist, so every callback finds them made.
        application.registerActivityLifecycleCallbacks(this);
    }

    public Signal<Activity> getPausedSignal() {
        return _pausedSignal;
    }

    public Signal<Activity> getResumedSignal() {
        return _resumedSignal;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Handlers run inside the platform callback on the main thread, with the paused activity
        // as the payload.
        _pausedSignal.dispatch(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        _resumedSignal.dispatch(activity);
    }

    /**
     * The remaining callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
