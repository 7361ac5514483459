/*
 * Decides whether a group of content items, identified by a key, may be shown, by comparing each
 * item's ready state with a required minimum. Each item's lifecycle delegate calls onDispatch when
 * its readiness changes, which moves the item between the pending and ready sets.
 * updateContentShown then tells the listener to show once nothing is pending and to hide once
 * something is pending again. Callbacks from background threads are reposted to the UI thread, so
 * the sets change only there. Disabling detaches the handler and clears its sets; enabling
 * rebuilds them from current states.
 */
package com.velnevel.FamilieJournal.content;

import com.velnevel.FamilieJournal.content.delegates.IContentLifecycle;
import com.velnevel.FamilieJournal.content.overlays.IOverlayView;
import com.velnevel.FamilieJournal.debug.log.DpsLog;
import com.velnevel.FamilieJournal.debug.log.DpsLogCategory;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentReadyHandler implements Signal.Handler<IContent> {
	public interface ContentReadyListener {
		void onShowContent(Object key);
		void onHideContent(Object key);
	}
	
	private final List<IContent> _contentList;
	private final IContentLifecycle.ReadyState _readyState;
	/**
	 * Readiness compares enum ordinals, so any state declared at or after the required one counts
	 * as ready; with a required ordinal of 2, an item at 3 is ready and one at 1 is pending.
	 */
	private final int _readyStateOrdinal;
	private final Set<IContent> _pendingContent = new HashSet<IContent>();
	private final Set<IContent> _readyContent = new HashSet<IContent>();
	private final ThreadUtils _threadUtils;
	private final ContentReadyHandler.ContentReadyListener _listener;
	private final Object _key;
	private boolean _enabled = true;
	/**
	 * Remembers the last signal sent, so the listener hears only transitions and never the same
	 * signal twice in a row.
	 */
	private boolean _contentShown = false;
	
	public ContentReadyHandler(Object key, List<IContent> contentList, ContentReadyListener listener, IContentLifecycle.ReadyState readyState, ThreadUtils threadUtils) {
		_threadUtils = threadUtils;
		_key = key;
		_listener = listener;
		_contentList = contentList;
		_readyState = readyState;
		_readyStateOrdinal = readyState.ordinal();
		
		for (IContent content : contentList) {
			if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal) {
				_readyContent.add(content);
			} else {
				_pendingContent.add(content);
			}
			content.getLifecycleDelegate().addReadyToDisplayHandler(this);
		}
		// With an empty list nothing is pending, so onShowContent fires during construction.
		updateContentShown();
	}
	
	/**
	 * Disabling sends no hide and leaves the shown flag as it was, so after re-enabling the
	 * listener is called only if the recomputed state differs.
	 */
	public void setEnabled(boolean enabled) {
		if (_enabled != enabled) {
			_enabled = enabled;
			for (IContent content : _contentList) {
				if (_enabled) {
					if (content.getLifecycleDelegate().getReadyState().ordinal() >= _readyStateOrdinal) {
						_readyContent.add(content);
						_pendingContent.remove(content);
					} else {
						_pendingContent.add(content);
						_readyContent.remove(content);
					}
					content.getLifecycleDelegate().addReadyToDisplayHandler(this);
				} else {
					content.getLifecycleDelegate().removeReadyToDisplayHandler(this);
					_pendingContent.clear();
					_readyContent.clear();
				}
			}
			if (_enabled) {
				updateContentShown();
			}
		}
	}
	
	@Override
	public void onDispatch(final IContent data) {
		// The reposted call checks _enabled again on the UI thread, so a dispatch that arrives
		// after disabling is dropped.
		if (!_threadUtils.isMainThread()) {
			_threadUtils.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ContentReadyHandler.this.onDispatch(data);
				}
			});
			return;
		}
		
		if (_enabled) {
			IContentLifecycle.ReadyState readyState = data.getLifecycleDelegate().getReadyState();
			// Adding to one set and removing from the other keeps each item in exactly one of
			// them.
			if (readyState.ordinal() >= _readyStateOrdinal) {
				_readyContent.add(data);
				_pendingContent.remove(data);
			} else {
				_pendingContent.add(data);
				_readyContent.remove(data);
			}
			DpsLog.v(DpsLogCategory.FOLIO_VIEW, "ContentReadyHandler.onDispatch(key=%s) readyState=%s/%s, pendingCount=%d, readyCount=%d, %s %s", _key, readyState, _readyState, _pendingContent.size(), _readyContent.size(), data.getClass().getSimpleName(), data instanceof IOverlayView ? ((IOverlayView)data).getData().id : null);
			updateContentShown();
		}
	}

	private void updateContentShown() {
		if (_pendingContent.isEmpty()) {
			if (!_contentShown) {
				_contentShown = true;
				_listener.onShowContent(_key);
			}
		} else {
			if (_contentShown) {
				_contentShown = false;
				_listener.onHideContent(_key);
			}
		}
	}
}
