/*
 * Feeds a list view with rows of folio covers: each list position is one CoverGroup holding
 * _numColumns CoverViews, so the folio list is sliced row by row. The list is replaced only by the
 * view model's changed-signal handler, which hands the new list to the UI thread. That
 * subscription follows data set observer registration. The filter computes no results itself; it
 * asks the view model to refresh its displayable folios. Column count and spacing are pushed in by
 * the owning grid view.
 */
package com.velnevel.FamilieJournal.library;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.velnevel.FamilieJournal.library.model.LibraryViewModel;
import com.velnevel.FamilieJournal.library.preview.FolioPreviewProvider;
import com.velnevel.FamilieJournal.library.preview.PreviewLoadPriority;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.signal.Signal;

import java.util.List;

public class CoverAdapter extends BaseAdapter implements Filterable {
    private final Activity _activity;
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<Folio> _folioList = null;
    private CoverFilter _coverFilter = null;
    private LibraryViewModel _libraryViewModel;
    private final Signal.Handler<Void> _changeHandler;
    /**
     * Starts at 1 and is only ever set to a positive value, so the divisions and multiplications
     * by it below never see zero.
     */
    private int _numColumns = 1;
    private int _horizontalSpacing;
    private int _verticalSpacing;

    /**
     * One generator shared by every CoverGroup this adapter creates, built for the IN_VIEW load
     * reason.
     */
    private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;

    FolioPreviewProvider _previewProvider;

    public CoverAdapter(Activity activity, final LibraryViewModel libraryViewModel, FolioPreviewProvider previewProvider, List<Folio> folios) {
        super();
        _previewProvider = previewProvider;
        _activity = activity;
        _folioList = folios;
        _libraryViewModel = libraryViewModel;
        // Ignores the signal's value and pulls the current displayable folios from the view model
        // instead.
        _changeHandler = new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void value) {
                setFolioList(libraryViewModel.getDisplayableFolios());
            }
        };

        libraryViewModel.getChangedSignal().add(_changeHandler);

        _loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.IN_VIEW);
    }

    /**
     * A list registers when it shows the adapter and unregisters when it leaves its window: the
     * view model keeps the adapter only in between.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        _libraryViewModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        _libraryViewModel.getChangedSignal().remove(_changeHandler);
    }

    public void setNumColumns(int numColumns) {
        // Non-positive counts and a repeat of the current count are ignored; a real change
        // triggers a relayout because every row's slice of folios shifts.
        if (numColumns > 0 && _numColumns != numColumns) {
            _numColumns = numColumns;
            notifyDataSetChanged();
        }
    }

    /**
     * Only stored, with no notification: rows built after this use the new spacing, while recycled
     * rows keep what they were built with.
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        _verticalSpacing = verticalSpacing;
        _horizontalSpacing = horizontalSpacing;
    }

    public int getCount() {
        // Rows are rounded up so that a partial last row is shown: 7 folios in 3 columns give 7 /
        // 3.0 = 2.33, so 3 rows.
        double count = (_folioList == null) ? 0 : _folioList.size() / (double)_numColumns;
        return (int)Math.ceil(count);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public Object getItem(int position) {
        // The row's folios are returned as a subList view: for row 2 with 3 columns and 7 folios,
        // start is 6 and end is min(9, 7) = 7, a one-folio slice.
        int start = position * _numColumns;
        int end = Math.min(start + _numColumns, _folioList.size());
        return (_folioList == null) ? null : _folioList.subList(start, end);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        CoverGroup groupView;
        // A recycled view is reused only if it is a CoverGroup with the current column count, so
        // after a column change every row is rebuilt.
        if (!(convertView instanceof CoverGroup) || ((CoverGroup)convertView).getNumColumns() != _numColumns) {
            groupView = new CoverGroup(_activity, _numColumns, _horizontalSpacing, _verticalSpacing, _loadPriorityGenerator, _previewProvider);
        }
        else {
            groupView = (CoverGroup)convertView;
        }

        for (int i = 0; i < _numColumns; ++i) {
            int index = (position * _numColumns) + i;
            CoverView coverView = groupView.getCoverView(i);
            // Slots past the end of the list are cleared: row 2 with 3 columns and 7 folios gives
            // slot 0 folio 6 and sets slots 1 and 2 to null.
            if (index < _folioList.size()) {
                coverView.setFolio((_folioList == null) ? null : _folioList.get(index));
            }
            else {
                coverView.setFolio(null);
            }
        }

        return groupView;
    }

    private void setFolioList(final List<Folio> folios) {
        // The swap and the notification run on the UI thread, whichever thread dispatched the
        // signal; a null list, or one equal element by element to the current list, causes no
        // refresh.
        _activity.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                if (folios != null && !folios.equals(_folioList)) {
                    _folioList = folios;
                    notifyDataSetChanged();
                }
            }
        });
    }

    private class CoverFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this on a worker thread; it returns null, so publishResults has nothing
            // to apply, and a new list reaches the adapter only through the changed-signal
            // handler.
            _libraryViewModel.updateDisplayableFolios();
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                FilterResults results) {
        }
    }

    public Filter getFilter() {
        // Created on first request and the same instance is returned for all later calls.
        if (_coverFilter == null) {
            _coverFilter = new CoverFilter();
        }
        return _coverFilter;
    }
}
