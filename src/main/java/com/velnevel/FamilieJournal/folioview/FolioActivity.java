/*
 * Shows one folio full screen. onCreate resolves the folio from the intent extras, either by
 * library ID or by reading a manifest from a directory URI. It then enforces the folio's
 * orientation, builds the HUD and folio view controllers, and starts a background parse from the
 * starting article. The injected view model holds the current folio and orientation: onPause
 * persists the folio, and onDestroy clears both when the activity finishes or changes
 * configuration. Signal handlers added in onCreate show or hide the back item, or finish the
 * activity on storage loss or a failed parse, and onDestroy removes them. Touch events go to the
 * gesture detector, and single taps no view handles toggle the HUD.
 */
package com.velnevel.FamilieJournal.folioview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.velnevel.FamilieJournal.MainApplication;
import com.velnevel.FamilieJournal.R;
import com.velnevel.FamilieJournal.content.ContentFactory;
import com.velnevel.FamilieJournal.content.MediaPlaybackManager;
import com.velnevel.FamilieJournal.content.RendererFactory;
import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.foliomodel.SupportedOrientations;
import com.velnevel.FamilieJournal.foliomodel.parser.FolioReaderException;
import com.velnevel.FamilieJournal.foliomodel.parser.FolioXmlReader;
import com.velnevel.FamilieJournal.folioview.controller.FolioViewController;
import com.velnevel.FamilieJournal.folioview.controller.HudViewController;
import com.velnevel.FamilieJournal.folioview.controller.NavigationController;
import com.velnevel.FamilieJournal.folioview.controller.ViewControllerFactory;
import com.velnevel.FamilieJournal.folioview.gesture.FolioViewGestureDetector;
import com.velnevel.FamilieJournal.folioview.gesture.FolioViewGestureListener;
import com.velnevel.FamilieJournal.folioview.model.FolioViewModel;
import com.velnevel.FamilieJournal.folioview.view.FolioDrawerLayout;
import com.velnevel.FamilieJournal.image.BitmapFactory;
import com.velnevel.FamilieJournal.image.BitmapPool;
import com.velnevel.FamilieJournal.library.model.LibraryModel;
import com.velnevel.FamilieJournal.library.operation.FolioParse;
import com.velnevel.FamilieJournal.library.operation.Operation;
import com.velnevel.FamilieJournal.library.operation.OperationFactory;
import com.velnevel.FamilieJournal.model.Article;
import com.velnevel.FamilieJournal.model.ContentImpl;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.model.FolioPart;
import com.velnevel.FamilieJournal.model.Orientation;
import com.velnevel.FamilieJournal.model.ScrollPosition;
import com.velnevel.FamilieJournal.pdf.PdfManager;
import com.velnevel.FamilieJournal.persistence.PersistenceManager;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.utils.DeviceUtils;
import com.velnevel.FamilieJournal.utils.DpsActivity;
import com.velnevel.FamilieJournal.utils.ModificationKey;
import com.velnevel.FamilieJournal.utils.StorageLocation;
import com.velnevel.FamilieJournal.utils.StorageUtils;
import com.velnevel.FamilieJournal.utils.concurrent.BackgroundExecutor;
import com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

public class FolioActivity extends DpsActivity
{
    /**
     * These fields are filled by the constructor through the application graph, so they are set
     * before any lifecycle method runs.
     */
    @Inject DeviceUtils _deviceUtils;
    @Inject NavigationController _navigationController;
    @Inject ContentFactory _contentFactory;
    @Inject FolioXmlReader _folioXmlReader;
    @Inject ViewControllerFactory _controllerFactory;
    @Inject LibraryModel _libraryModel;
    @Inject OperationFactory _operationFactory;
    @Inject BackgroundExecutor _executor;
    @Inject FolioViewModel _viewModel;
    @Inject RendererFactory _rendererFactory;
    @Inject BitmapFactory _bitmapFactory;
    @Inject BitmapPool _bitmapPool;
    @Inject PdfManager _pdfManager;
    @Inject MediaPlaybackManager _mediaPlaybackManager;
    @Inject PersistenceManager _persistenceManager;
    @Inject ThreadUtils _threadUtils;
    @Inject StorageUtils _storageUtils;
    @Inject FolioViewGestureDetector _gestureDetector;
    @Inject FolioViewGestureListener _gestureListener;

    /**
     * Created in onCreate only when no rotation is pending and stays null otherwise.
     * onCreateOptionsMenu checks it to decide whether to build the menu.
     */
    private FolioViewController _folioViewController;

    /**
     * Guards _folioParseOperation. onCreate and onDestroy write it on the UI thread, and the parse
     * completion handler clears it when dispatched.
     */
    private final Object _folioParseOperationLock = new Object();
    /**
     * Added with addOnce, so it runs once per parse. Under the lock it reads the folio ID for
     * logging and drops the operation reference. If the operation ended with a throwable, it posts
     * an error toast and finish to the UI thread.
     */
    private final Signal.Handler<Operation<FolioParse.Progress>> _folioParseHandler =
        new Signal.Handler<Operation<FolioParse.Progress>>()
    {
        @Override
        public void onDispatch(final Operation<FolioParse.Progress> progressOperation)
        {
            String folioId = null;

            synchronized (_folioParseOperationLock)
            {
                if (_folioParseOperation != null)
                {
                    folioId = _folioParseOperation.getFolioId();
                }
                // Cleared here so that onDestroy does not cancel a parse that has already
                // finished.
                _folioParseOperation = null;
            }

            DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Lazy parse of %s completed!", (folioId == null ? "<unknown>" : folioId));

            Throwable throwable = progressOperation.getThrowable();

            if (throwable != null)
            {
                postParseError(throwable);
            }
        }
    };
    /**
     * The running lazy parse. It is null when none was started, after it completes, or after it is
     * cancelled.
     */
    private FolioParse _folioParseOperation;
    private HudViewController _hudController;
    /**
     * Assigned in onCreateOptionsMenu, so it is null until the options menu is first built. The
     * handlers below run on the UI thread because a MenuItem is touched there.
     */
    private MenuItem _backButton = null;
    /**
     * True when onCreate asked for a rotation and returned early. onDestroy then skips removing
     * the navigation handlers, which were never added in that case.
     */
    private boolean _activityNeedsRotation = false;
    private FolioDrawerLayout _contentView = null;
    /**
     * Fires when the navigation controller saves a new reading position. On the UI thread, it
     * reveals the back item if the menu exists and the item is hidden.
     */
    private final Signal.Handler<Void> _backStackSavedHandler = new Signal.Handler<Void>()
    {
        @Override
        public void onDispatch( final Void v )
        {
            _threadUtils.runOnUiThread( new Runnable()
            {
                @Override
                public void run()
                {
                    if ( _backButton != null && !_backButton.isVisible() )
                    {
                        _backButton.setVisible( true );
                    }
                }
            } );
        }
    };
    /**
     * Fires after navigating back. It hides the back item once no earlier reading position remains
     * and restarts the HUD timer so the HUD hides again later.
     */
    private final Signal.Handler<Void> _navigatedBackHandler = new Signal.Handler<Void>()
    {
        @Override
        public void onDispatch( final Void v )
        {
            _threadUtils.runOnUiThread( new Runnable()
            {
                @Override
                public void run()
                {
                    if ( !_navigationController.canGoToPreviousReadingPosition() )
                    {
                        _backButton.setVisible( false );
                    }
                    _hudController.startHudTimer();
                }
            } );
        }
    };
    /**
     * Created in onCreate because it reads the view model's current folio. It stays null if
     * onCreate returned before registering it.
     */
    private Signal.Handler<Void> _storageChangedHandler = null;

    public FolioActivity()
    {
        // Injection happens in the constructor, before onCreate, so the activity works with the
        // same shared instances as the rest of the application graph.
        MainApplication.getApplication().getApplicationGraph().inject( this );
    }

    @Override public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without a folio, or with one that is not viewable, the activity finishes at once and
        // nothing below is set up.
        Folio folio = getFolioFromExtras(extras);
        if (folio == null || !folio.isViewable())
        {
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Failed to load a folio from the Activity extras");
            finish();
            return;
        }

        _viewModel.setCurrentFolio(folio);

        // Finishes the activity when the storage location holding the current folio disappears or
        // can no longer be written. For a folio read from a manifest, the location is looked up by
        // the volume ID "internal".
        _storageChangedHandler = new Signal.Handler<Void>()
        {
            @Override
            public void onDispatch(final Void o)
            {
                Folio currentFolio = _viewModel.getCurrentFolio();
                if(currentFolio != null)
                {
                    StorageLocation location = _storageUtils.getLocation(currentFolio.getVolumeId());
                    if (location == null || !location.canWrite())
                    {
                        DpsLog.e(DpsLogCategory.FOLIO_VIEW,"Storage location removed");
                        finish();
                    }
                }
            }
        };
        _storageUtils.getStorageChangedSignal().add(_storageChangedHandler);

        _hudController = _controllerFactory.createHudViewController(this, folio);
        // The HUD starts hidden and is later toggled by unhandled single taps.
        _hudController.hideHud();

        //check if rotation is allowed and rotate if necessary
        SupportedOrientations orientationToRequest = _viewModel.getOrientationToRequest();
        // NONE means no orientation can be granted to this folio, so the activity shows the error
        // toast and finishes.
        if(orientationToRequest == SupportedOrientations.NONE)
        {
            DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(2131296339));
            finish();
            return;
        }

        // Rotation is needed only when the folio is locked to one orientation and the device is in
        // the other. For example, PORTRAIT_ONLY while the device reports LANDSCAPE sets the flag.
        // For any other value the flag stays false.
        Orientation folioOrientation = _deviceUtils.getCurrentOrientation();
        if (orientationToRequest == SupportedOrientations.PORTRAIT_ONLY)
        {
            _activityNeedsRotation = (folioOrientation == Orientation.LANDSCAPE);
        }
        else if (orientationToRequest == SupportedOrientations.LANDSCAPE_ONLY)
        {
            _activityNeedsRotation = (folioOrientation == Orientation.PORTRAIT);
        }
        // The orientation is requested in every case, before the early return below, so the system
        // applies it even when the activity is about to be rebuilt for rotation.
        _deviceUtils.setRequestedOrientation(this, orientationToRequest, true);

        if (_activityNeedsRotation)
        {
            //activity will be recreated after rotation so nothing more to do here
            return;
        }

        //set the volume control stream to control the media volume instead of the ringer volume
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //set the current folio in the navigation controller
        _navigationController.setCurrentFolio(folio);

        //needs to be notified when the back stack changes so the back button can be enabled/disabled
        _navigationController.getNewPositionSavedSignal().add(_backStackSavedHandler);

        //needs to hide the "Go back to..." button when back history runs out
        _navigationController.getNavigatedBackSignal().add(_navigatedBackHandler);

        // Built only after the rotation check, so a view is never created for an orientation the
        // folio does not allow.
        _folioViewController = _controllerFactory.createFolioController(folio, this);

        // The cast assumes the controller's root view is a FolioDrawerLayout. toggleToc opens and
        // closes its left drawer as the table of contents.
        _contentView = (FolioDrawerLayout)_folioViewController.getView();
        setContentView(_contentView);

        // Records the orientation the folio was laid out for. shouldRecreate compares it against
        // the live device orientation.
        _viewModel.setCurrentOrientation(folioOrientation);

        //setup gesture handling for the folio view

        //single taps left unhandled by the view hierarchy toggle the HUD;
        //  double taps are not handled here and return false
        _gestureListener.setRoot(_contentView);
        _gestureListener.setUnhandledOnDoubleTapListener(new GestureDetector.OnDoubleTapListener()
        {
            @Override
            public boolean onSingleTapConfirmed(final MotionEvent motionEvent)
            {
                boolean handled = false;

                // Hides the soft keyboard and clears focus before toggling the HUD, so a tap
                // outside a text field also ends text input.
                InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = getCurrentFocus();
                if (focusedView != null)
                {
                    im.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                    focusedView.clearFocus();
                }

                // Reports the tap as handled whenever a HUD controller exists, and returns false
                // only when it is null.
                if (_hudController != null)
                {
                    if (_hudController.hudIsVisible())
                    {
                        _hudController.hideHud();
                    }
                    else
                    {
                        _hudController.showHud();
                    }
                    handled = true;
                }

                return handled;
            }

            @Override
            public boolean onDoubleTap(final MotionEvent motionEvent)
            {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(final MotionEvent motionEvent)
            {
                return false;
            }
        });

        final String folioId = folio.getId();

        // Chooses the start index. At BEGINNING it is article 0, or the last article for right
        // binding; for example, 12 articles with right binding give index 11. Otherwise it is the
        // saved focus index. The result is written back as the folio's scroll position.
        int startArticleIndex = 0;
        if (folio.getScrollPosition().equals(ScrollPosition.BEGINNING))
        {
            if (folio.isRightBinding())
            {
                startArticleIndex = folio.getArticles().size() - 1;
            }
        }
        else
        {
            startArticleIndex = folio.getScrollPosition().getFocusIndex();
        }
        folio.setScrollPosition(new ScrollPosition(startArticleIndex));

        // Any earlier parse is cancelled first so that at most one runs. The completion handler is
        // attached before start so a fast completion cannot be missed.
        synchronized (_folioParseOperationLock)
        {
            if (_folioParseOperation != null)
            {
                _folioParseOperation.cancel();
                _folioParseOperation = null;
            }


            _folioParseOperation = _operationFactory.createFolioParse(folio, startArticleIndex);

            _folioParseOperation.getWorkDoneSignal().addOnce(_folioParseHandler);

            DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Kicking off lazy parse of %s...", folioId);

            try
            {
                // Runs the parse on the background executor. A DoubleStartException is only
                // logged, and the operation reference stays set.
                _folioParseOperation.start(_executor);
            }
            catch (Operation.DoubleStartException e)
            {
                DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
            }
        }

    }

    @Override protected void onResume()
    {
        super.onResume();

        // Hides the HUD on every resume. If the device orientation no longer matches the folio
        // layout while the screen is on and unlocked, it schedules a rebuild.
        _hudController.hideHud();

        if (shouldRecreate())
        {
            recreateActivity();
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    @Override public boolean onTouchEvent(final MotionEvent motionEvent)
    {
        // Touches no view consumed go to the injected detector. Its listener was given the root
        // view in onCreate and the single-tap listener set there.
        return _gestureDetector.onTouchEvent(motionEvent);
    }

    @SuppressWarnings("unchecked")
    private Folio getFolioFromExtras(Bundle extras)
    {
        Folio folio = null;

        if (extras == null)
        {
            DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Bundle extras are null. Arguments are required to start the folio activity");
        }
        else
        {
            String folioId = extras.getString("folioId");
            if (folioId != null)
            {
                // Returns the library's instance, or null when the ID is unknown, which makes
                // onCreate finish.
                folio = _libraryModel.getFolios().get(folioId);
            }
            else
            {
                Object extraRootDir = extras.get("folio_dir");
                if (extraRootDir == null)
                {
                    DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Folio root directory was null");
                }
                else
                {
                    Object extraFolioScheme = extras.get("folio_scheme");
                    String folioScheme;
                    if (extraFolioScheme != null && extraFolioScheme instanceof String)
                    {
                        folioScheme = (String) extraFolioScheme;
                    }
                    else
                    {
                        folioScheme = "file";
                    }

                    Object extraFolioManifest = extras.get("folio_manifest");
                    String folioManifest;
                    if (extraFolioManifest != null && extraFolioManifest instanceof String)
                    {
                        folioManifest = (String) extraFolioManifest;
                    }
                    else
                    {
                        folioManifest = "Folio.xml";
                    }

                    Uri rootDir;
                    Uri manifestUri;

                    if (extraRootDir instanceof Uri)
                    {
                        rootDir = (Uri) extraRootDir;
                    }
                    else
                    {
                        rootDir = Uri.parse(folioScheme + "://" + extraRootDir.toString());
                    }

                    manifestUri = Uri.withAppendedPath(rootDir, folioManifest);

                    Context app = getApplicationContext();
                    try
                    {
                        // Opening through the content resolver lets both file and content URIs be
                        // read.
                        InputStream inputStream = app.getContentResolver().openInputStream(manifestUri);
                        folio = _folioXmlReader.readTopLevelFolioXml(inputStream, rootDir);

                        //folio doesn't have to be installed or fully downloaded to be viewable
                        try
                        {
                            // The installed, viewable and volume setters take a ModificationKey,
                            // which is read from the private ContentImpl field "modificationKey"
                            // through reflection. The folio and each of its parts are marked
                            // installed so it can open without any library download state.
                            Field modificationKeyField = ContentImpl.class.getDeclaredField("modificationKey");
                            modificationKeyField.setAccessible(true);
                            ModificationKey key = (ModificationKey) modificationKeyField.get(folio);
                            folio.setInstalled(key, true);
                            folio.setViewable(key, true);
                            folio.setVolumeId(key, "internal");
                            for(String partId :folio.getPartsMap().keySet())
                            {
                                FolioPart part = folio.getPartsMap().get(partId);
                                part.setInstalled(key,true);
                            }
                            // Returns here on success. A reflection or setter failure is logged
                            // and falls through to null.
                            return folio;
                        }
                        catch(Exception e)
                        {
                            DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
                        }

                    }
                    catch (FolioReaderException e)
                    {
                        DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
                        // Only a manifest parse error shows the toast; a missing manifest is only
                        // logged.
                        DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(2131296339));
                    }
                    catch (FileNotFoundException e)
                    {
                        DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
                    }
                    // Reached after any failure above, so a partly read folio is never returned.
                    folio = null;
                }

            }
        }

        return folio;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        // Restores full screen when the window regains focus while the HUD is hidden.
        if (hasFocus && !_hudController.hudIsVisible())
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // The folio is persisted on the background executor, keeping database work off the UI
        // thread. An SQLException is logged and otherwise ignored.
        final Folio folio = _viewModel.getCurrentFolio();
        if (folio != null)
        {
            _executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    DpsLog.d(DpsLogCategory.FOLIO_VIEWMODEL, "Persisting folio model for folio view: id = %s", folio.getId());
                    try {
                        folio.persist();
                    } catch (SQLException e) {
                        DpsLog.e(DpsLogCategory.DATABASE, e);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        //the folio view and the handlers go with every instance, also one the system destroys in the background
        if (_folioViewController != null)
        {
            _folioViewController.onDestroy();
            _folioViewController = null; //should be gc'd at this point, but just in case
        }

        // Shared state is released only when the activity is finishing or changing configuration:
        // the parse, the renderer and bitmap resources, and the view model's folio and
        // orientation. An instance the system destroys in the background leaves that state in
        // place.
        if (isFinishing() || isChangingConfigurations())
        {
            synchronized (_folioParseOperationLock)
            {
                if (_folioParseOperation != null)
                {
                    _folioParseOperation.cancel();
                    _folioParseOperation = null;
                }
            }
            _rendererFactory.releaseResources();
            _bitmapFactory.releaseResources(false);

            // Clearing the view model makes later pause or storage callbacks see no current folio.
            _viewModel.setCurrentFolio(null);
            _viewModel.setCurrentOrientation(null);
        }

        //unregister from the navigation controller only if not rotating, since we never registered if
        // we requested rotation

        if ( !_activityNeedsRotation )
        {
            _navigationController.getNewPositionSavedSignal().remove( _backStackSavedHandler );
            _navigationController.getNavigatedBackSignal().remove( _navigatedBackHandler );
        }

        // Removal is unconditional, even when onCreate returned before the handler was added.
        _storageUtils.getStorageChangedSignal().remove( _storageChangedHandler );
    }

    /**
     * Handles the menu creation.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        // The menu is built only when the folio view exists. The about item is always removed from
        // the inflated menu, and the back item starts visible only if there is a saved reading
        // position to return to.
        if (_folioViewController != null)
        {
            MenuInflater inflater = this.getMenuInflater();
            inflater.inflate(2131427328, menu);

            menu.removeItem(R.id.menu_about);

            _backButton = menu.findItem( R.id.action_back );
            _backButton.setVisible( _navigationController.canGoToPreviousReadingPosition() );
        }
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // Routes menu items: the table of contents, a return to the last saved reading position,
        // the about dialog, and the home button, which goes back to the library. Any other item
        // goes to the superclass.
        switch (menuItem.getItemId())
        {
            case R.id.menu_toc:
            {
                toggleToc();
                return true;
            }

            case R.id.action_back:
            {
                _navigationController.goToLastSavedPosition();
                return true;
            }

            case R.id.menu_about:
            {
                showAboutDialog();
                return true;
            }

            case android.R.id.home:
            {
                _navigationController.gotoLibrary();
                return true;
            }

            default:
            {
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }

    @Override protected void onNewIntent(final Intent intent)
    {
        // The activity restarts with the new intent only when it names a different folio than the
        // one shown, or when it carries "isResetActivity"; otherwise the intent is ignored. Folios
        // are compared by reference, so a folio re-read from a manifest always counts as
        // different.
        final String logSrcClassName = this.getClass().getSimpleName() + "@" + Integer.toHexString(this.hashCode());
        DpsLog.d(DpsLogCategory.ACTIVITY, "%s - onNewIntent()", logSrcClassName);

        final Bundle extras = intent.getExtras();

        final Folio folioToOpen = this.getFolioFromExtras(extras);
        final boolean isReset = extras != null && extras.getBoolean("isResetActivity");

        if (((folioToOpen != null) && (folioToOpen != _viewModel.getCurrentFolio())) || isReset)
        {
            setIntent(intent);
            recreate();
        }
    }

    private void postParseError(final Throwable throwable)
    {
        // The throwable is not inspected: every parse failure shows the same toast and finishes.
        // Both run on the UI thread because the completion handler may be dispatched elsewhere.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(2131296339));
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig)
    {
        final String logSrcClassName = this.getClass().getSimpleName() + "@" + Integer.toHexString(this.hashCode());
        DpsLog.d(DpsLogCategory.ACTIVITY, "%s - onConfigurationChanged()", logSrcClassName);

        super.onConfigurationChanged(newConfig);

        // Applies the same orientation check as onResume when the configuration changes without a
        // restart.
        if (shouldRecreate())
        {
            recreateActivity();
        }
    }

    @Override public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        boolean handled;

        // The hardware menu key toggles the table of contents instead of opening the options menu.
        if (keyCode == KeyEvent.KEYCODE_MENU)
        {
            toggleToc();
            handled = true;
        }
        else
        {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * Toggles the table of contents.
     */
    private void toggleToc()
    {
        if ( _contentView != null )
        {
            if ( _contentView.isDrawerOpen( Gravity.LEFT ) )
            {
                _contentView.closeDrawer( Gravity.LEFT );
            }
            else
            {
                _contentView.openDrawer( Gravity.LEFT );
            }
        }
        // The HUD is hidden whether or not the drawer view exists.
        _hudController.hideHud();
    }

    private void showAboutDialog()
    {
        // Builds a "Folio ID … / Article ID …" message from the folio and its focused article. The
        // dialog is attached to MainApplication's current activity, and only an error is logged
        // when that is null.
        Folio folio = _viewModel.getCurrentFolio();
        if (folio != null)
        {
            String message = "Folio ID: " + folio.getLocalStorageId() + "\n";
            int index = folio.getScrollPosition().getFocusIndex();

            List<Article> articles = folio.getArticles();
            Article focusArticle = articles.get(index);
            message += "Article ID: " + focusArticle.getLocalStorageId();

            Activity currentActivity = MainApplication.getCurrentActivity();
            if (currentActivity != null)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
                builder.setMessage(message).setPositiveButton(2131296355, null ).show();
            }
            else
            {
                DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot show about dialog because the currentActivity is null");
            }
        }
    }

    private boolean isDisplayedFolioOrientationMatchDeviceOrientation()
    {
        // Compares the orientation recorded in onCreate with the live device orientation. After
        // onDestroy has cleared the view model, the recorded value is null.
        Orientation folioOrientation  = _viewModel.getCurrentOrientation();
        Orientation deviceOrientation = _deviceUtils.getCurrentOrientation();
        return (deviceOrientation == folioOrientation);
    }

    private boolean shouldRecreate()
    {
        PowerManager powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        // Recreation is requested only when the keyguard is not restricting input, the screen is
        // on, and the orientations differ. Rotations seen while locked or with the screen off are
        // left for a later onResume to catch.
        return ((!isActivityPaused()) && powerManager.isScreenOn() && !isDisplayedFolioOrientationMatchDeviceOrientation());
    }

    private void recreateActivity()
    {
        // Posts recreate to the UI thread instead of calling it inline, so it runs after the
        // current lifecycle callback has returned.
        _threadUtils.postOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                recreate();
            }
        }, 1, false);
    }

    private boolean isActivityPaused()
    {
        // Treats the activity as paused whenever the keyguard restricts input, that is, while the
        // lock screen is showing.
        KeyguardManager keyguardManager = (KeyguardManager)MainApplication.getAppContext().getSystemService(KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }
}
