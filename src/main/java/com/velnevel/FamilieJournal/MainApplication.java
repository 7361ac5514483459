/*
 * Application subclass that builds the Dagger object graph at startup and holds process-wide
 * static state. onCreate stores the context and the instance, then calls init, which creates the
 * graph from getModules, fills static injection points and runs the viewer upgrade, all before
 * super.onCreate. Subclasses can override getModules to supply other modules. Classes that reach
 * the graph through getApplication().getApplicationGraph() must not be constructed before onCreate
 * has set these fields.
 */
package com.velnevel.FamilieJournal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.persistence.UpgradeHelper;
import com.velnevel.FamilieJournal.utils.Version;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

/**
 * Application class for the viewer's initialization and configuration. Creates the application graph
 * from the Dagger injection modules returned by getModules().
 */
public class MainApplication extends Application {
    private static Context _context;
    public static final Version VIEWER_VERSION = new Version(32, 3, 1);
    public static final Version MINIMUM_PARSEABLE_FORMAT_VERSION = new Version(1, 7);
    /**
     * Holds whichever activity was last passed to setCurrentActivity; it is null until the first
     * call.
     */
    private static Activity _currentActivity;
    private static MainApplication _application;
    private ObjectGraph _graph;

    @Override
    public void onCreate() {
        // These fields are set before init, so code that runs while the graph is built or the
        // upgrade runs can already use getAppContext and getApplication.
        _context = getApplicationContext();
        _application = this;
        init();
        super.onCreate();
    }

    protected void init() {
        _graph = ObjectGraph.create(getModules().toArray());
        // Fills the static @Inject fields of the classes that the modules list for static
        // injection.
        _graph.injectStatics();

        // The upgrade runs only after the graph exists, because UpgradeHelper itself is obtained
        // from it.
        UpgradeHelper helper = getApplicationGraph().get(UpgradeHelper.class);
        helper.upgradeViewer();
    }

    protected List<Object> getModules() {
        // A fixed-size list holding one ApplicationModule that is given this application.
        return Arrays.asList(new ApplicationModule(this));
    }

    public static Context getAppContext() {
        return _context;
    }

    public static Activity getCurrentActivity() {
        return _currentActivity;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        DpsLog.d(DpsLogCategory.ACTIVITY, "MainApplication.setCurrentActivity(): %s", currentActivity);
        MainApplication._currentActivity = currentActivity;
    }

    public static MainApplication getApplication() {
        return _application;
    }

    public static String getResourceString(int id) {
        return MainApplication.getAppContext().getResources().getString(id);
    }

    /**
     * Returns the application dependency injection graph.
     *
     * @return the applications dependency injection graph
     */
    public ObjectGraph getApplicationGraph() {
        return _graph;
    }
}
