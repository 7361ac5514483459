/*
 * Static helpers that format a message and pass it to android.util.Log, tagged with the category's
 * name; the toast variant also shows it on screen.
 */
package com.velnevel.FamilieJournal.debug.log;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.velnevel.FamilieJournal.MainApplication;

import java.util.Locale;

/**
 * The viewer's log over android.util.Log. Messages are String.format patterns.
 */
public final class DpsLog {
    private DpsLog() {
    }

    public static void v(DpsLogCategory category, String format, Object... args) {
        Log.v(category.name(), format(format, args));
    }

    public static void d(DpsLogCategory category, String format, Object... args) {
        Log.d(category.name(), format(format, args));
    }

    public static void w(DpsLogCategory category, String format, Object... args) {
        Log.w(category.name(), format(format, args));
    }

    public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args) {
        Log.w(category.name(), format(format, args), throwable);
    }

    public static void e(DpsLogCategory category, String format, Object... args) {
        Log.e(category.name(), format(format, args));
    }

    public static void e(DpsLogCategory category, Throwable throwable) {
        // String.valueOf logs "null" when the throwable has no message; the stack trace goes with
        // it.
        Log.e(category.name(), String.valueOf(throwable.getMessage()), throwable);
    }

    /**
     * Logs the message and shows it to the reader as a toast, from any thread.
     */
    public static void toast(DpsLogCategory category, String format, Object... args) {
        final String message = format(format, args);
        Log.i(category.name(), message);
        // Posting to the main looper lets any thread show the toast; the application context means
        // no activity is needed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is logged as is, so a literal % needs no escaping; Locale.US
        // formats 1.5 as 1.5 whatever the device locale.
        return args.length == 0 ? format : String.format(Locale.US, format, args);
    }
}
