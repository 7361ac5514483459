/*
 * Lays out library covers as a grid on top of a ListView. A CoverAdapter supplies each row, and
 * onMeasure picks the adapter's column count from the orientation and from the view's width in
 * density-scaled units. Construction adds the header rows: an optional entitlement banner, then a
 * spacer as tall as the vertical spacing. The banner's visibility follows the library model's
 * signed-in state and the auto-hide setting. A handler on the model's changed signal updates it,
 * added on attach and removed on detach. Each constructor injects dependencies first, because
 * attribute processing reads them.
 */
package com.velnevel.FamilieJournal.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velnevel.FamilieJournal.MainApplication;
import com.velnevel.FamilieJournal.R;
import com.velnevel.FamilieJournal.configuration.SettingsService;
import com.velnevel.FamilieJournal.library.model.LibraryModel;
import com.velnevel.FamilieJournal.model.Orientation;
import com.velnevel.FamilieJournal.model.PropertyChange;
import com.velnevel.FamilieJournal.signal.Signal;
import com.velnevel.FamilieJournal.utils.AssetUtils;
import com.velnevel.FamilieJournal.utils.DeviceUtils;

import java.util.List;

import javax.inject.Inject;

public class CoverGridView extends ListView {

    private Context _context;
    private AttributeSet _attrs;

    @Inject SettingsService _settingsService;
    @Inject LibraryModel _libraryModel;
    @Inject DeviceUtils _deviceUtils;
    @Inject AssetUtils _assetUtils;

    /**
     * Ratio of the screen's horizontal dpi to the 160 dpi baseline, used to turn measured pixels
     * into density-independent units.
     */
    private float _dpiMultiplier;

    private int _verticalSpacing = 0;
    private int _horizontalSpacing = 0;
    private EntitlementBannerView _entitlementBanner;
    private CoverAdapter _adapter;
    /**
     * Boxed so a null setting is possible; canShowEntitlementBanner treats null like false.
     */
    private Boolean _bannerAutoHide;
    private boolean _bannerAvailable = false;

    public CoverGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);
        _context = context;
        _attrs = attrs;

        // Must follow the inject call, since it reads _settingsService and _assetUtils.
        processAttributes();
        
        DisplayMetrics m = getResources().getDisplayMetrics();
        // For xdpi 320 the multiplier is 2, so a 1080-pixel measured width becomes 540 units in
        // onMeasure.
        _dpiMultiplier = m.xdpi / DisplayMetrics.DENSITY_DEFAULT;

        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    public CoverGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ((MainApplication)context.getApplicationContext()).getApplicationGraph().inject(this);
        _context = context;
        _attrs = attrs;

        processAttributes();
        
        DisplayMetrics m = getResources().getDisplayMetrics();
        _dpiMultiplier = m.xdpi / DisplayMetrics.DENSITY_DEFAULT;

        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    /**
     * The long-lived model lets go of the view when it leaves its window, and takes it back when
     * it returns.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        _libraryModel.getChangedSignal().remove(_changeHandler);
    }

    private void processAttributes() {
        _bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");
        _bannerAvailable = _assetUtils.evaluateBannerAvailability();

        // The horizontal and vertical spacing are read in pixels, each defaulting to 0.
        TypedArray a = _context.obtainStyledAttributes(_attrs, R.styleable.CoverGridView);

        _horizontalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_android_horizontalSpacing, 0);
        _verticalSpacing = a.getDimensionPixelOffset(R.styleable.CoverGridView_android_verticalSpacing, 0);

        // Header views are added during construction, before setAdapter can run, which older
        // ListView versions require.
        addHeaders();

        a.recycle();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any adapter that is not a CoverAdapter is ignored and never reaches ListView; a
        // CoverAdapter gets the spacing before it is attached.
        if (adapter instanceof CoverAdapter) {
            ((CoverAdapter)adapter).setSpacing(_horizontalSpacing, _verticalSpacing);
            super.setAdapter(adapter);
            _adapter = (CoverAdapter)adapter;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width in density units picks the columns: at 540 units, portrait gets 3 columns (512 up
        // to 1024) and landscape gets 4 (500 up to 700).
        float width = getMeasuredWidth() / _dpiMultiplier;

        // Before an adapter is set only the ListView measurement runs; setNumColumns ignores a
        // repeat of the current count, so remeasuring does not refresh the rows.
        if (_adapter != null) {
            if (_deviceUtils.getCurrentOrientation() == Orientation.PORTRAIT) {
                if (width < 300) {
                    _adapter.setNumColumns(1);
                }
                else if (width < 512) {
                    _adapter.setNumColumns(2);
                }
                else if (width < 1024) {
                    _adapter.setNumColumns(3);
                }
                else {
                    _adapter.setNumColumns(4);
                }
            }
            else { // LANDSCAPE
                if (width < 400) {
                    _adapter.setNumColumns(2);
                }
                else if (width < 500) {
                    _adapter.setNumColumns(3);
                }
                else if (width < 700) {
                    _adapter.setNumColumns(4);
                }
                else if (width < 1024) {
                    _adapter.setNumColumns(5);
                }
                else {
                    _adapter.setNumColumns(6);
                }
            }
        }
    }
    
    private void addHeaders() {
        addEntitlementBanner();
        
        View spacer = new View(getContext());
        // A full-width header whose height is the vertical spacing, 0 when the attribute is
        // absent.
        spacer.setLayoutParams(new AbsListView.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, _verticalSpacing));
        addHeaderView(spacer);
    }

    private void addEntitlementBanner() {
        if (entitlementBannerConfigured()) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(2130903058, null);

            _entitlementBanner = (EntitlementBannerView)view.findViewById(R.id.entitlement_banner);
            // The banner is inflated hidden and added as a header, then shown only if the current
            // sign-in state and auto-hide setting allow it.
            _entitlementBanner.setVisibility(View.GONE);
            addHeaderView(view);

            if (canShowEntitlementBanner()) {
                _entitlementBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean canShowEntitlementBanner() {
        // Shown unless the user is signed in with auto-hide set to true: a signed-in user with
        // auto-hide false or unset still sees it.
        return entitlementBannerConfigured() && (!_libraryModel.isSignedIn() || _bannerAutoHide == null || !_bannerAutoHide);
    }

    private boolean entitlementBannerConfigured() {
        return _bannerAvailable && !_settingsService.isAdobeContentViewer();
    }

    private boolean isShowingEntitlementBanner() {
        // entitlementBannerConfigured is checked first because _entitlementBanner is created only
        // when the banner is configured and otherwise stays null.
        return entitlementBannerConfigured() && _entitlementBanner.getVisibility() != View.GONE;
    }

    /**
     * Kept in a final field so that the same handler instance is added and removed across attach
     * and detach.
     */
    private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
        @Override
        public void onDispatch(List<PropertyChange<LibraryModel>> value) {
            for (PropertyChange<LibraryModel> change : value) {
                // Only isSignedIn changes matter; other property changes in the same batch are
                // skipped.
                if (change.getPropertyName().equals("isSignedIn")) {
                    // The banner is changed only when the wanted and actual visibility differ. The
                    // change is posted to the view's thread and sets the visibility wanted when it
                    // runs.
                    if (canShowEntitlementBanner() != isShowingEntitlementBanner()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                _entitlementBanner.setVisibility(canShowEntitlementBanner() ? View.VISIBLE : View.GONE);
                            }
                        });
                    }
                }
            }
        }
    };

}
