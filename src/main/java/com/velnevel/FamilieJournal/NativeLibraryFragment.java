/*
 * Shows the library as a grid of folio covers. The constructor pulls the view model and preview
 * provider from the application graph, so both are set before the framework calls onCreateView.
 * onCreateView then inflates the grid and gives it an adapter over the folios that the view model
 * reports as displayable.
 */
package com.velnevel.FamilieJournal;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnevel.FamilieJournal.library.CoverAdapter;
import com.velnevel.FamilieJournal.library.CoverGridView;
import com.velnevel.FamilieJournal.library.model.LibraryViewModel;
import com.velnevel.FamilieJournal.library.preview.FolioPreviewProvider;

import javax.inject.Inject;

/**
 * The library drawn by the app itself: the folios' covers in a grid.
 */
public class NativeLibraryFragment extends Fragment {
    @Inject
    LibraryViewModel _libraryViewModel;
    @Inject
    FolioPreviewProvider _previewProvider;

    public NativeLibraryFragment() {
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        CoverGridView gridView = (CoverGridView) inflater.inflate(R.layout.native_library_fragment, container, false);
        gridView.setAdapter(new CoverAdapter(getActivity(), _libraryViewModel, _previewProvider, _libraryViewModel.getDisplayableFolios()));
        return gridView;
    }
}
