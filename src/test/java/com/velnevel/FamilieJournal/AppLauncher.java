/*
 * Drives the app under Robolectric from a single test method. open mimics the device turning to a
 * requested orientation and skips starting activities that finish in onCreate. show lets pending
 * work settle, fakes page loads, then prints the view tree and saves a PNG, while settle idles the
 * main looper between these steps.
 */
package com.velnevel.FamilieJournal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevel.FamilieJournal.folioview.FolioActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does, with Robolectric as the host (not part of the test run):
 *   mvn test -Dtest=AppLauncher [-Dfolio=DIR[,DIR...]]
 * Each folio folder opens in the reader, which stores it, and each of its articles is picked from
 * the contents in turn; then the library opens. Each screen's text is printed and its picture
 * written to target/NAME.png; a screen that closed at once is printed with its last message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-port-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // With no property, the default empty string splits into one empty entry, which is skipped
        // below. "-Dfolio=a,,b" opens two readers, named reader-1 and reader-2.
        String folios = System.getProperty("folio", "");
        int count = 0;
        for (String folioDir : folios.split(",")) {
            if (!folioDir.isEmpty()) {
                Intent intent = new Intent(MainApplication.getAppContext(), FolioActivity.class);
                intent.putExtra("folio_dir", new File(folioDir).getAbsolutePath());
                ActivityController<FolioActivity> reader = Robolectric.buildActivity(FolioActivity.class, intent);
                boolean started = open(reader);
                count++;
                show("reader-" + count, reader.get());
                // Assumes the reader's layout: the content view's first child holds the contents
                // list as its second child. A reader that has finished has no list.
                ListView toc = reader.get().isFinishing() ? null : (ListView) ((ViewGroup) ((ViewGroup) reader.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
                for (int article = 0; toc != null && article < toc.getCount(); article++) {
                    // Position and id are both the article index, so article 0 is shown under the
                    // name reader-N-1.
                    toc.performItemClick(null, article, article);
                    show("reader-" + count + "-" + (article + 1), reader.get());
                }
                (started ? reader.pause().stop() : reader).destroy();
                // Lets work posted during teardown run before the next folio or the library opens.
                settle();
            }
        }
        ActivityController<LibraryActivity> library = Robolectric.buildActivity(LibraryActivity.class);
        open(library);
        show("library", library.get());
    }

    /**
     * Plays the device: it turns to the orientation that a new activity asks for, and an activity
     * that finishes in onCreate is neither started nor resumed.
     */
    private boolean open(ActivityController<? extends Activity> controller) {
        // create runs onCreate only, so the requested orientation is known before anything is
        // started.
        int requested = controller.create().get().getRequestedOrientation();
        boolean landscape = RuntimeEnvironment.getApplication().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // E.g. in a portrait configuration, an activity requesting SCREEN_ORIENTATION_LANDSCAPE
        // switches the qualifiers to land. An unspecified request changes nothing.
        if (landscape ? ActivityInfo.isFixedOrientationPortrait(requested) : ActivityInfo.isFixedOrientationLandscape(requested)) {
            RuntimeEnvironment.setQualifiers(landscape ? "+port" : "+land");
        }
        if (controller.get().isFinishing()) {
            return false;
        }
        // The lifecycle runs in Android's order. visible shows the window; without it, views have
        // no size and print would skip them as not shown.
        controller.start().postCreate(null).resume().visible();
        return true;
    }

    private void settle() throws InterruptedException {
        // Takes about 3 seconds over 30 rounds. Each round idles the main looper, then sleeps so
        // that background threads can post more work for the next round.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    private void show(String name, Activity activity) throws Exception {
        settle();
        View root = activity.getWindow().getDecorView();
        // Runs between two settles because onPageFinished handlers may post further main-thread
        // work.
        finishPageLoads(root);
        settle();
        // A finished screen prints the text of the latest toast as its reason.
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished): " + ShadowToast.getTextOfLatestToast() : ""));
        if (activity.isFinishing()) {
            return;
        }
        print(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png);
    }

    /**
     * Robolectric's WebView loads nothing; as the host, tell each page's client it has loaded.
     */
    private void finishPageLoads(View view) {
        // A WebView with a client is not descended into; one without a client is walked like any
        // other ViewGroup.
        if (view instanceof WebView && shadowOf((WebView) view).getWebViewClient() != null) {
            shadowOf((WebView) view).getWebViewClient().onPageFinished((WebView) view, ((WebView) view).getUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                finishPageLoads(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((WebView) view).getUrl());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(indent + view.getClass().getSimpleName() + ": picture " + view.getWidth() + "x" + view.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list in tree order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
