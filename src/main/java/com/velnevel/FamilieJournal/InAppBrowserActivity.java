/*
 * Activity that hosts a single InAppBrowserFragment under the tag "browser_fragment". On first
 * creation it adds a new fragment. After being recreated it restores the fragment reference from
 * the saved state bundle, and it adds a fresh fragment only when that lookup returns null, so each
 * creation adds at most one browser fragment.
 */
package com.velnevel.FamilieJournal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.velnevel.FamilieJournal.utils.DpsFragmentActivity;
import com.velnevel.FamilieJournal.webview.InAppBrowserFragment;

public class InAppBrowserActivity extends DpsFragmentActivity
{
	private Fragment _fragment = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(2130903042);

		if(savedInstanceState == null) {
			addFragment();
		} else {
			_fragment = getSupportFragmentManager().getFragment(savedInstanceState, "browser_fragment");
			if(_fragment == null) {
				addFragment();
			}
		}
	}

	private void addFragment() {
		FragmentTransaction ta = getSupportFragmentManager().beginTransaction();
		_fragment =  new InAppBrowserFragment();
		_fragment.setRetainInstance(true);
		ta.add(2131099662, _fragment, "browser_fragment");
		ta.commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if(_fragment != null){
			// The reference is saved under the same key that onCreate reads, which lets the
			// retained fragment be found again instead of being added a second time.
			getSupportFragmentManager().putFragment(outState, "browser_fragment", _fragment);
		}
	}
}
