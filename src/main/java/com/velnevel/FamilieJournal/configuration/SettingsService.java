/*
 * Loads settings.json from the app's assets once, when the singleton is built, and answers typed
 * lookups by slash-separated path. Each getter walks the JSON through get and returns null for
 * anything missing or of another type.
 */
package com.velnevel.FamilieJournal.configuration;

import android.content.Context;

import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStreamReader;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings, from settings.json in the assets. A setting is named by its path through
 * the JSON objects, e.g. "Analytics/ShowOptInDialog".
 */
@Singleton
public class SettingsService {
    static final String SETTINGS_FILE = "settings.json";

    private final JSONObject _settings;

    @Inject
    public SettingsService(Context context) {
        JSONObject settings = new JSONObject();
        // The reader is closed by try-with-resources; a missing file or bad JSON is logged and
        // leaves the empty object, so every lookup then returns null.
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(SETTINGS_FILE), "UTF-8")) {
            settings = new JSONObject(CharStreams.toString(reader));
        } catch (IOException | JSONException e) {
            DpsLog.e(DpsLogCategory.ACTIVITY, e);
        }
        _settings = settings;
    }

    /**
     * The setting at path, or null when it is absent or not a boolean.
     */
    public Boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    /**
     * The setting at path, or null when it is absent or not a string.
     */
    public String getString(String path) {
        Object value = get(path);
        return value instanceof String ? (String) value : null;
    }

    public boolean isAdobeContentViewer() {
        // A missing or non-boolean flag counts as false.
        return Boolean.TRUE.equals(getBoolean("AdobeContentViewer"));
    }

    private Object get(String path) {
        String[] names = path.split("/");
        JSONObject object = _settings;
        // Walks every name but the last as a nested object: for "Analytics/ShowOptInDialog" it
        // enters "Analytics", then reads "ShowOptInDialog"; a path without a slash reads a
        // top-level key.
        for (int i = 0; i < names.length - 1; i++) {
            object = object.optJSONObject(names[i]);
            if (object == null) {
                return null;
            }
        }
        return object.opt(names[names.length - 1]);
    }
}
