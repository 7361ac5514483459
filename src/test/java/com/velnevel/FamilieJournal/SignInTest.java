/*
 * Drives sign-in end to end against an HTTP server on port 8089, the address
 * Entitlement/ServiceUrl gives in the settings. Each test starts SignInServer, builds
 * LibraryActivity, and stops the server afterwards, so the port must be free between tests.
 * Sign-ins finish asynchronously, so the tests poll with TestSupport.waitFor, which runs the main
 * looper, before checking LibraryModel, the entitlement banner and what LibraryApiMediator pushed
 * to a web page. Accounts and passwords must match the server's reader list.
 */
package com.velnevel.FamilieJournal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.velnevel.FamilieJournal.entitlement.EntitlementService;
import com.velnevel.FamilieJournal.jsapi.LibraryApiMediator;
import com.velnevel.FamilieJournal.library.CoverGridView;
import com.velnevel.FamilieJournal.library.model.LibraryModel;
import com.velnevel.FamilieJournal.library.operation.SignIn;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.webview.DpsWebViewJavascriptInterface;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import signinserver.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestCase {
    private HttpServer _server;
    private LibraryActivity _activity;

    @Before
    public void setUp() throws Exception {
        _server = SignInServer.start(8089);
        _activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // stop(0) closes at once, without waiting for open exchanges, so the next setUp can bind
        // the port again.
        _server.stop(0);
    }

    private View banner() {
        // Looks the banner up through the fragment tagged libraryFragmentTag, whose view must be a
        // CoverGridView or the cast throws.
        CoverGridView grid = (CoverGridView) _activity.getFragmentManager().findFragmentByTag("libraryFragmentTag").getView();
        return grid.findViewById(R.id.entitlement_banner);
    }

    private boolean done(final SignIn operation) throws Exception {
        // True once the operation finishes within waitFor's five-second limit, false on timeout.
        return TestSupport.waitFor(() -> operation.isFinished());
    }

    @Test
    public void theRightPasswordSignsInHidesTheBannerAndTellsThePage() throws Exception {
        WebView webView = new WebView(_activity);
        LibraryApiMediator mediator = new LibraryApiMediator(webView);
        // Sends the page's two startup events as one JSON array; BridgeInitialized names b as the
        // bridge location, which later appears in the javascript:b.input(...) URL the app loads.
        mediator.out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"b\"}},{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.1\",\"id\":\"l\"}}]");
        assertEquals(View.VISIBLE, banner().getVisibility());

        // This pair is on the server's reader list, so the sign-in succeeds.
        SignIn operation = _activity.signIn("reader@familiejournal.test", "lesen");
        assertTrue(done(operation));
        // The banner is polled on its own rather than checked right after the operation finishes.
        assertTrue(TestSupport.waitFor(() -> banner().getVisibility() == View.GONE));

        assertNull(operation.getThrowable());
        assertTrue(MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class).isSignedIn());
        String url = shadowOf(webView).getLastLoadedUrl();
        // The last URL has the form javascript:b.input(<JSON array>,'_update'); cutting that
        // prefix and suffix leaves the array whose first element is the update.
        JSONObject update = new JSONArray(url.substring("javascript:b.input(".length(), url.length() - ",'_update')".length())).getJSONObject(0);
        assertEquals("authenticationService", update.getString("path"));
        assertTrue(update.getJSONObject("update").getBoolean("isUserAuthenticated"));
        assertEquals("reader@familiejournal.test", update.getJSONObject("update").getString("userName"));
        // 36 characters is the length of a UUID's string form, which the server sends as the
        // token.
        assertEquals(36, update.getJSONObject("update").getString("token").length());
    }

    @Test
    public void aWrongPasswordFailsWithInvalidCredentialsAndChangesNothing() throws Exception {
        // "falsch" is not this reader's password, so the server answers 401 with
        // INVALID_CREDENTIALS, which the operation carries as a ViewerException.
        SignIn operation = _activity.signIn("reader@familiejournal.test", "falsch");
        assertTrue(done(operation));

        assertEquals(ViewerExceptionCode.INVALID_CREDENTIALS, ((ViewerException) operation.getThrowable()).getErrorCode());
        assertFalse(MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class).isSignedIn());
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void aSignInWhileAnotherRunsIsRetriedWhenThatEnds() throws Exception {
        // Counts authentication changes; the handler is added before either sign-in so both are
        // counted.
        final AtomicInteger signIns = new AtomicInteger();
        MainApplication.getApplication().getApplicationGraph().get(EntitlementService.class).getAuthenticationChangedSignal().add(new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch(Boolean isAuthenticated) {
                signIns.incrementAndGet();
            }
        });

        // The first call starts an operation; the second, made while it runs, returns null, yet
        // the count reaching 2 shows that it still runs after the first ends.
        assertNotNull(_activity.signIn("reader@familiejournal.test", "lesen"));
        assertNull(_activity.signIn("oma@familiejournal.test", "kaffee"));

        assertTrue(TestSupport.waitFor(() -> signIns.get() == 2));
    }

    @Test
    public void theBannersSignInButtonOpensTheDialogWhichSaysWhenItFails() throws Exception {
        // The messages that the shipped banner page sends through its bridge.
        LibraryApiMediator mediator = (LibraryApiMediator) shadowOf((WebView) banner()).getJavascriptInterface(DpsWebViewJavascriptInterface.NAME);
        // The banner is itself a WebView, and the mediator is the JavaScript interface registered
        // on it, so these calls reach the same object the page would use.
        mediator.out("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"banner\"}}");
        mediator.out("{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.1\",\"id\":\"banner\"}}");
        // displaySignIn on authenticationService makes the app show the dialog tagged authDialog.
        mediator.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"destination\":\"authenticationService\",\"action\":\"call\",\"data\":{\"method\":\"displaySignIn\"}}]}}");
        assertTrue(TestSupport.waitFor(() -> _activity.getFragmentManager().findFragmentByTag("authDialog") != null));

        final View view = ((DialogFragment) _activity.getFragmentManager().findFragmentByTag("authDialog")).getView();
        // Signing in with the fields as the dialog opened fails; waiting also until no
        // state-changing operation remains ensures the failed attempt is over before the next
        // click.
        view.findViewById(R.id.sign_in).performClick();
        assertTrue(TestSupport.waitFor(() -> view.findViewById(R.id.sign_in_error).getVisibility() == View.VISIBLE
                && MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class).getCurrentStateChangingOperation() == null));
        assertFalse(MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class).isSignedIn());

        ((EditText) view.findViewById(R.id.user_name)).setText("oma@familiejournal.test");
        ((EditText) view.findViewById(R.id.password)).setText("kaffee");
        // With a listed reader's credentials, the dialog closes and the banner hides.
        view.findViewById(R.id.sign_in).performClick();
        assertTrue(TestSupport.waitFor(() -> _activity.getFragmentManager().findFragmentByTag("authDialog") == null
                && banner().getVisibility() == View.GONE));
    }
}
