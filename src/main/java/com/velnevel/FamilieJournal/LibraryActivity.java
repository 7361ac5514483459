/*
 * Root library screen that shows either the HTML or the native library fragment and routes sign-in
 * requests. Its dependencies come from the application graph in the constructor. onCreate finishes
 * the activity unless it is the task root or was started without FLAG_ACTIVITY_NEW_TASK; otherwise
 * it reuses or creates the library fragment tagged "libraryFragmentTag". signIn passes the
 * credentials to that fragment when it handles sign-in itself, or to the library model otherwise.
 * When no operation can start, it waits for the current state-changing operation to be removed and
 * then tries again.
 */
package com.velnevel.FamilieJournal;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.velnevel.FamilieJournal.auth.AuthProgressDialogFactory;
import com.velnevel.FamilieJournal.auth.AuthenticationFragment;
import com.velnevel.FamilieJournal.auth.AuthenticationHandlerFactory;
import com.velnevel.FamilieJournal.auth.ISignInHandler;
import com.velnevel.FamilieJournal.configuration.SettingsService;
import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.library.model.LibraryModel;
import com.velnevel.FamilieJournal.library.operation.SignIn;
import com.velnevel.FamilieJournal.purchasing.PurchasingActivity;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.utils.AssetUtils;
import com.velnevel.FamilieJournal.utils.DeviceUtils;
import com.velnevel.FamilieJournal.utils.ExternalIntentHandler;
import com.velnevel.FamilieJournal.utils.NetworkUtils;

import javax.inject.Inject;

/**
 * Activity that shows the library. Library can be either HTML or Native depending on the availability of
 * the HTML library in the Viewer resources
 */
public class LibraryActivity extends PurchasingActivity implements ISignInHandler
{
	@Inject LibraryModel _libraryModel;
	@Inject DeviceUtils _deviceUtils;
	@Inject ExternalIntentHandler _externalIntentHandler;
	@Inject NetworkUtils _networkUtils;
	@Inject AuthenticationHandlerFactory _authenticationHandlerFactory;
	@Inject AuthProgressDialogFactory _authProgressDialogFactory;
	@Inject AssetUtils _assetUtils;
	@Inject SettingsService _settingsService;

	public LibraryActivity() {
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Masking keeps only the NEW_TASK bit. The activity proceeds when it is the task root, or
		// when it is not the root but NEW_TASK is absent; it finishes only when it is not the root
		// and was started with NEW_TASK.
		if ((isTaskRoot() || (getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != Intent.FLAG_ACTIVITY_NEW_TASK))
		{
			// Lock the device orientation as per configuration value
			_deviceUtils.setOrientationFromManifestLock(this);

			super.setContentView(2130903043);

			FragmentManager fm = getFragmentManager();
			FragmentTransaction ta = fm.beginTransaction();

			// Reusing the fragment found by its tag keeps the one the fragment manager restored
			// after recreation; the choice between the HTML and native library is made only when a
			// new fragment is needed.
			Fragment libraryFragment = fm.findFragmentByTag("libraryFragmentTag");

			if(libraryFragment == null) {
				if (isHTMLLibraryEnabled()) {
					libraryFragment = new HtmlLibraryFragment();
				} else {
					libraryFragment = new NativeLibraryFragment();
				}
			}

			// replace places the found or new fragment in the container and removes any other
			// fragment there, always under the same tag that signIn later looks up.
			ta.replace(2131099663, libraryFragment, "libraryFragmentTag");
			ta.commit();
		} else {
			DpsLog.w(DpsLogCategory.ACTIVITY, "FolioActivity should only launch as the root activity. Finishing.");
			finish();
		}
	}

	public void showAuthentication() {
		FragmentManager fm = getFragmentManager();
		Fragment contentFragment = fm.findFragmentByTag("authDialog");

		// The tag lookup stops a second authentication dialog from being shown while one is
		// already present.
		if(contentFragment == null) {
			new AuthenticationFragment().show(fm, "authDialog");
			// Running the pending transaction straight away registers the dialog's tag, so a quick
			// second call to this method finds it and does nothing.
			fm.executePendingTransactions();
		}
	}

	public boolean shouldDisableNativeAlert() {
		// Native alerts are turned off exactly when the HTML library assets are available.
		return isHTMLLibraryEnabled();
	}

	private boolean isHTMLLibraryEnabled() {
		return _assetUtils.isHtmlLibraryAvailable();
	}

	@Override
	public SignIn signIn(final String username, final String password) {

		Fragment libraryFragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");

		SignIn operation;

		// instanceof is false for a null fragment, so a missing library fragment falls back to the
		// model.
		if(libraryFragment instanceof ISignInHandler) {
			operation = ((ISignInHandler) libraryFragment).signIn(username, password);
		} else {
			operation = _libraryModel.signIn(username, password);
		}

		if (operation == null) {
			// Another operation is in progress; retry once it has been removed
			_libraryModel.getCurrentStateChangingOperation().getRemovedSignal().addOnce(new Signal.Handler()
			{
				@Override
				public void onDispatch(Object payload) {
					// addOnce runs this handler for one removal only. If the retry is blocked
					// again, it registers a new handler, and the operation it returns is dropped.
					signIn(username, password);
				}
			});

			// Callers get null when the sign-in is deferred, and nothing reports the result of the
			// later retry back to them.
			return null;
		} else {
			return operation;
		}
	}
}
