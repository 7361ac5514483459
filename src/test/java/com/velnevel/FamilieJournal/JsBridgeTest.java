/*
 * Exercises the two-way bridge between a WebView page and the app's services. Messages from the
 * page are fed in as JSON strings through the mediator's out method. Answers to the page are read
 * back from the last javascript: URL the WebView loaded, which calls window.bridge.input with a
 * message array and a destination such as "_initialize" or "_update". Each test starts from a
 * LibraryActivity and a library mediator that have already seen the bridge-initialized and
 * API-ready events. It then changes app state through objects taken from the application graph and
 * checks what the page receives.
 */
package com.velnevel.FamilieJournal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;

import com.velnevel.FamilieJournal.analytics.TrackerService;
import com.velnevel.FamilieJournal.folioview.model.FolioViewModel;
import com.velnevel.FamilieJournal.jsapi.LibraryApiMediator;
import com.velnevel.FamilieJournal.jsapi.ReadingApiMediator;
import com.velnevel.FamilieJournal.library.model.LibraryModel;
import com.velnevel.FamilieJournal.library.settings.SettingsActivity;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.model.ScrollPosition;

import analyticssdk.AnalyticsSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest extends AppTestCase {
    @Rule
    public TemporaryFolder _folder = new TemporaryFolder();

    private LibraryActivity _activity;
    private WebView _webView;
    /**
     * Bridge under test; it pushes its messages into _webView, whose last loaded URL the tests
     * read.
     */
    private LibraryApiMediator _mediator;

    @Before
    public void setUp() {
        _activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
        // Created but not added to the activity's views; the detach test attaches it on purpose.
        _webView = new WebView(_activity);
        _mediator = new LibraryApiMediator(_webView);
        // BridgeInitialized comes as a one-element array and LibraryAPIReady as a bare object, so
        // out takes both forms. The bridge location named here is the window.bridge that every
        // reply URL calls. The ready event is what produces the _initialize message read by the
        // first test.
        _mediator.out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"window.bridge\"}}]");
        _mediator.out("{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.1\",\"id\":\"library\"}}");
    }

    /**
     * The messages of the last call into the page, checked to go to the given destination.
     */
    private JSONArray lastInput(String destination) throws Exception {
        // Only the most recent URL is visible, so each check must come straight after the action
        // that caused it; earlier messages are overwritten.
        String url = shadowOf(_webView).getLastLoadedUrl();
        String prefix = "javascript:window.bridge.input(";
        String suffix = ",'" + destination + "')";
        // The URL doubles as the failure message, so a mismatch shows what was actually loaded.
        assertTrue(url, url.startsWith(prefix) && url.endsWith(suffix));
        // Cuts off the fixed prefix and suffix, leaving the JSON array in between;
        // "javascript:window.bridge.input([...],'_update')" yields "[...]".
        return new JSONArray(url.substring(prefix.length(), url.length() - suffix.length()));
    }

    private void act(String destination, String action, String data) {
        // Wraps one action in a LibraryAPIActions event. The data is spliced in unquoted, so
        // callers must pass a valid JSON value.
        _mediator.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"destination\":\"" + destination
                + "\",\"action\":\"" + action + "\",\"data\":" + data + "}]}}");
    }

    private <T> T get(Class<T> type) {
        // Returns the same instances the app itself uses, so changing them here is what the bridge
        // observes.
        return MainApplication.getApplication().getApplicationGraph().get(type);
    }

    @Test
    public void theReadyPageGetsEveryServiceState() throws Exception {
        // The init message holds one entry per service, each with a path and an update object.
        JSONArray init = lastInput("_initialize");

        List<String> paths = new ArrayList<String>();
        for (int i = 0; i < init.length(); i++) {
            paths.add(init.getJSONObject(i).getString("path"));
        }
        // The order matters: the indexes 0, 4 and 5 used below, and index 1 in the detach test,
        // depend on it.
        assertEquals(List.of("authenticationService", "libraryService", "transactionService", "dialogService", "deviceService",
                "configurationService", "analyticsService", "settingsService"), paths);
        assertFalse(init.getJSONObject(0).getJSONObject("update").getBoolean("isUserAuthenticated"));
        assertFalse(init.getJSONObject(4).getJSONObject("update").getBoolean("isPurchasingEnabled"));
        // The configuration service reports the app's package name as its application id.
        assertEquals("com.velnevel.FamilieJournal", init.getJSONObject(5).getJSONObject("update").getString("applicationID"));
        assertEquals("32.3.1", init.getJSONObject(5).getJSONObject("update").getString("adobeApplicationVersion"));
    }

    @Test
    public void foliosAddedChangedAndRemovedReachThePage() throws Exception {
        Folio folio = TestSupport.storeFolio(TestSupport.writeFolio(_folder.getRoot(), "nov", "1.7", "One", "Two"));
        LibraryModel libraryModel = get(LibraryModel.class);

        // Putting a folio into the model's map is enough to push an _update; the test makes no
        // bridge call.
        libraryModel.getFolios().put("nov", folio);
        JSONObject added = lastInput("_update").getJSONObject(0);
        assertEquals("libraryService.folioMap", added.getString("path"));
        assertEquals("Title nov", added.getJSONArray("add").getJSONObject(0).getString("title"));

        // Changing a stored folio's scroll position sends an update addressed to that one folio's
        // entry, keyed by its id, instead of to the whole map.
        folio.setScrollPosition(new ScrollPosition(1));
        JSONObject changed = lastInput("_update").getJSONObject(0);
        assertEquals("libraryService.folioMap['nov']", changed.getString("path"));
        assertEquals(1, changed.getJSONObject("update").getInt("currentArticleIndex"));

        libraryModel.getFolios().remove("nov");
        // Removal sends only the folio id, in a remove array.
        assertEquals("nov", lastInput("_update").getJSONObject(0).getJSONArray("remove").getString(0));
    }

    @Test
    public void aPageWhoseViewLeftItsWindowGetsNoUpdatesAndItsStateWhenBack() throws Exception {
        ViewGroup content = (ViewGroup) _activity.findViewById(android.R.id.content);
        content.addView(_webView);
        // Attaching and then detaching the view leaves the page in the state of having left its
        // window.
        content.removeView(_webView);
        String lastUrl = shadowOf(_webView).getLastLoadedUrl();

        get(LibraryModel.class).getFolios().put("nov", TestSupport.storeFolio(TestSupport.writeFolio(_folder.getRoot(), "nov", "1.7", "One")));
        // An unchanged last URL means the folio added while detached was not sent.
        assertEquals(lastUrl, shadowOf(_webView).getLastLoadedUrl());

        // Re-attaching triggers a full _initialize, so the page catches up on what it missed
        // instead of getting the lost updates one by one.
        content.addView(_webView);
        // Index 1 is libraryService, following the order checked in
        // theReadyPageGetsEveryServiceState.
        JSONObject library = lastInput("_initialize").getJSONObject(1);
        assertEquals("nov", library.getJSONObject("update").getJSONArray("folioMap").getJSONObject(0).getString("id"));
    }

    @Test
    public void canOpenUrlAnswersForAUrlAndIgnoresAnEmptyOne() throws Exception {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        // Registers an activity for ACTION_VIEW on exactly this URL so the package manager can
        // resolve it; no other URL gets a handler.
        shadowOf(_activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/")), browser);

        act("configurationService", "call", "{\"method\":\"canOpenURL\",\"url\":\"https://example.org/\",\"callbackId\":\"c1\"}");
        JSONObject answer = lastInput("_update").getJSONObject(0);
        assertEquals("configurationService", answer.getString("path"));
        // The answer echoes the callbackId so the page can match it to its request.
        assertEquals("c1", answer.getJSONObject("update").getString("callbackId"));
        assertTrue(answer.getJSONObject("update").getBoolean("urlCanBeOpened"));

        // The mailto URL has no registered handler, so the answer is false.
        act("configurationService", "call", "{\"method\":\"canOpenURL\",\"url\":\"mailto:x@example.org\",\"callbackId\":\"c2\"}");
        assertFalse(lastInput("_update").getJSONObject(0).getJSONObject("update").getBoolean("urlCanBeOpened"));

        act("configurationService", "call", "{\"method\":\"canOpenURL\",\"url\":\"\",\"callbackId\":\"c3\"}");
        // The empty URL gets no answer at all: the last message is still the one for c2.
        assertEquals("c2", lastInput("_update").getJSONObject(0).getJSONObject("update").getString("callbackId"));
    }

    @Test
    public void analyticsEventsAreTrackedOnlyWhileAllowed() throws Exception {
        String event = "\"event\":{\"analyticsEvent\":\"customEvent3\",\"variables\":{\"productId\":\"p1\",\"entitlementCategory\":\"single\",\"customVariable2\":\"v2\"}}";
        // The recorded events are shared across the run, so counts are taken relative to this
        // starting size.
        int before = AnalyticsSdk.getRecordedEvents().size();
        act("analyticsService", "call", "{\"method\":\"trackCustomEvent\"," + event + "}");
        // Tracking is off by default, so this event is dropped.
        assertEquals(before, AnalyticsSdk.getRecordedEvents().size());

        get(TrackerService.class).setTrackerEnabled(true);
        act("analyticsService", "call", "{\"method\":\"trackPurchaseStart\"," + event + "}");
        act("analyticsService", "call", "{\"method\":\"trackCustomEvent\"," + event + "}");
        // The customEvent11 call is expected to record nothing: three calls give only two events.
        act("analyticsService", "call", "{\"method\":\"trackCustomEvent\"," + event.replace("customEvent3", "customEvent11") + "}");

        List<AnalyticsSdk.Event> events = AnalyticsSdk.getRecordedEvents().subList(before, AnalyticsSdk.getRecordedEvents().size());
        assertEquals(2, events.size());
        assertEquals("FOLIO_PURCHASE_START", events.get(0).name);
        // The entitlementCategory "single" becomes purchaseType "SINGLE", and productId passes
        // through unchanged.
        assertEquals("SINGLE", events.get(0).variables.get("purchaseType"));
        assertEquals("p1", events.get(0).variables.get("productId"));
        // The camel-case name customEvent3 is reported as CUSTOM_EVENT3, and its custom variables
        // are kept.
        assertEquals("CUSTOM_EVENT3", events.get(1).name);
        assertEquals("v2", events.get(1).variables.get("customVariable2"));
    }

    @Test
    public void displaySettingsDialogOpensTheSettingsWhoseSwitchReachesThePage() throws Exception {
        act("settingsService", "call", "{\"method\":\"displaySettingsDialog\"}");
        // The settings dialog opens as an activity start, which is captured here instead of being
        // run.
        Intent started = shadowOf(_activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        // Building SettingsActivity from the captured intent runs it with the extras the app
        // supplied.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        Switch analyticsSwitch = (Switch) settings.findViewById(R.id.analytics_switch);
        assertFalse(analyticsSwitch.isChecked());
        // Flipping the switch must both enable the tracker and notify the page still held by the
        // library mediator.
        analyticsSwitch.setChecked(true);

        assertTrue(get(TrackerService.class).getTrackerEnabled());
        JSONObject update = lastInput("_update").getJSONObject(0);
        assertEquals("settingsService.analytics", update.getString("path"));
        assertTrue(update.getJSONObject("update").getBoolean("isEnabled"));
    }

    @Test
    public void aNetworkChangeReachesThePage() throws Exception {
        // A null active network stands for having no connection.
        shadowOf((ConnectivityManager) _activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        _activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Delivers the queued broadcast to its receivers before the page message is checked.
        ShadowLooper.idleMainLooper();

        JSONObject update = lastInput("_update").getJSONObject(0);
        assertEquals("deviceService", update.getString("path"));
        assertFalse(update.getJSONObject("update").getBoolean("isOnline"));
        // With no network, the type is reported as UNKNOWN.
        assertEquals("UNKNOWN", update.getJSONObject("update").getString("networkType"));
    }

    @Test
    public void theReadingServiceFollowsTheCurrentFolio() throws Exception {
        // Uses the same WebView, so its messages replace the library mediator's in the last loaded
        // URL.
        ReadingApiMediator mediator = new ReadingApiMediator(_webView);
        // Here both setup events arrive together in one array.
        mediator.out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"window.bridge\"}},"
                + "{\"event\":{\"type\":\"ReadingAPIReady\",\"version\":\"1.0\",\"id\":\"reading\"}}]");
        JSONObject init = lastInput("_initialize").getJSONObject(0);
        assertEquals("readingService", init.getString("path"));
        // No folio is current yet, so the key is absent instead of being present as null.
        assertFalse(init.getJSONObject("update").has("currentFolio"));

        get(FolioViewModel.class).setCurrentFolio(TestSupport.storeFolio(TestSupport.writeFolio(_folder.getRoot(), "dec", "1.7", "One")));
        JSONObject update = lastInput("_update").getJSONObject(0);
        assertEquals("readingService", update.getString("path"));
        assertEquals("dec", update.getJSONObject("update").getJSONObject("currentFolio").getString("id"));
    }

    @Test
    public void theHtmlLibraryAsksForAnalyticsUntilTheReaderChooses() {
        HtmlLibraryFragment fragment = new HtmlLibraryFragment();
        // commitNow runs the fragment lifecycle at once, so the analytics prompt exists when it is
        // checked.
        _activity.getFragmentManager().beginTransaction().add(fragment, "html").commitNow();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(prompt);
        // Tracking stays off while the prompt is still unanswered.
        assertNull(get(TrackerService.class).getTrackerEnabled() ? "enabled" : null);

        // Declining counts as a choice: tracking stays off and the prompt is not asked for again.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Clearing the recorded dialogs means any dialog found afterwards must be a new one.
        ShadowAlertDialog.reset();
        // A pause and resume would bring the prompt back if the choice had not been kept.
        fragment.onPause();
        fragment.onResume();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(get(TrackerService.class).getTrackerEnabled());
    }
}
