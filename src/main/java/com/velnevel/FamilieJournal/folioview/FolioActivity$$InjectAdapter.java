/*
 * Connects FolioActivity to Dagger's object graph. The linker calls attach, which resolves one
 * binding per injected field plus the members binding of DpsActivity. getDependencies reports all
 * of these as members-injection dependencies. injectMembers then copies each binding's instance
 * into the matching package-private field of the activity and hands the superclass fields to the
 * supertype binding. get builds a new activity and runs that same injection. attach must run
 * before getDependencies, get or injectMembers, because until then every binding field is null.
 */
package com.velnevel.FamilieJournal.folioview;

import com.velnevel.FamilieJournal.content.ContentFactory;
import com.velnevel.FamilieJournal.content.MediaPlaybackManager;
import com.velnevel.FamilieJournal.content.RendererFactory;
import com.velnevel.FamilieJournal.foliomodel.parser.FolioXmlReader;
import com.velnevel.FamilieJournal.folioview.controller.NavigationController;
import com.velnevel.FamilieJournal.folioview.controller.ViewControllerFactory;
import com.velnevel.FamilieJournal.folioview.gesture.FolioViewGestureDetector;
import com.velnevel.FamilieJournal.folioview.gesture.FolioViewGestureListener;
import com.velnevel.FamilieJournal.folioview.model.FolioViewModel;
import com.velnevel.FamilieJournal.image.BitmapFactory;
import com.velnevel.FamilieJournal.image.BitmapPool;
import com.velnevel.FamilieJournal.library.model.LibraryModel;
import com.velnevel.FamilieJournal.library.operation.OperationFactory;
import com.velnevel.FamilieJournal.pdf.PdfManager;
import com.velnevel.FamilieJournal.persistence.PersistenceManager;
import com.velnevel.FamilieJournal.utils.DeviceUtils;
import com.velnevel.FamilieJournal.utils.DpsActivity;
import com.velnevel.FamilieJournal.utils.StorageUtils;
import com.velnevel.FamilieJournal.utils.concurrent.BackgroundExecutor;
import com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to inject members into {@link FolioActivity}
 */
public final class FolioActivity$$InjectAdapter extends Binding<FolioActivity> implements Provider<FolioActivity>, MembersInjector<FolioActivity>
{
    /**
     * Each field holds the binding for the FolioActivity field of the same name and stays null
     * until attach runs.
     */
    private Binding<DeviceUtils> _deviceUtils;
    private Binding<NavigationController> _navigationController;
    private Binding<ContentFactory> _contentFactory;
    private Binding<FolioXmlReader> _folioXmlReader;
    private Binding<ViewControllerFactory> _controllerFactory;
    private Binding<LibraryModel> _libraryModel;
    private Binding<OperationFactory> _operationFactory;
    private Binding<BackgroundExecutor> _executor;
    private Binding<FolioViewModel> _viewModel;
    private Binding<RendererFactory> _rendererFactory;
    private Binding<BitmapFactory> _bitmapFactory;
    private Binding<BitmapPool> _bitmapPool;
    private Binding<PdfManager> _pdfManager;
    private Binding<MediaPlaybackManager> _mediaPlaybackManager;
    private Binding<PersistenceManager> _persistenceManager;
    private Binding<ThreadUtils> _threadUtils;
    private Binding<StorageUtils> _storageUtils;
    private Binding<FolioViewGestureDetector> _gestureDetector;
    private Binding<FolioViewGestureListener> _gestureListener;
    /**
     * Members-only binding for DpsActivity. It fills the fields declared in the superclass after
     * this class has set its own.
     */
    private Binding<DpsActivity> supertype;

    public FolioActivity$$InjectAdapter()
    {
        // The first key identifies the type and the second, with the "members/" prefix, its field
        // injection. The false flag marks the binding as not a singleton, so each call to get
        // builds a fresh activity.
        super("com.velnevel.FamilieJournal.folioview.FolioActivity", "members/com.velnevel.FamilieJournal.folioview.FolioActivity", false, FolioActivity.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker)
    {
        _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.velnevel.FamilieJournal.utils.DeviceUtils", FolioActivity.class);
        _navigationController = (Binding<NavigationController>) linker.requestBinding("com.velnevel.FamilieJournal.folioview.controller.NavigationController", FolioActivity.class);
        _contentFactory = (Binding<ContentFactory>) linker.requestBinding("com.velnevel.FamilieJournal.content.ContentFactory", FolioActivity.class);
        _folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding("com.velnevel.FamilieJournal.foliomodel.parser.FolioXmlReader", FolioActivity.class);
        _controllerFactory = (Binding<ViewControllerFactory>) linker.requestBinding("com.velnevel.FamilieJournal.folioview.controller.ViewControllerFactory", FolioActivity.class);
        _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.velnevel.FamilieJournal.library.model.LibraryModel", FolioActivity.class);
        _operationFactory = (Binding<OperationFactory>) linker.requestBinding("com.velnevel.FamilieJournal.library.operation.OperationFactory", FolioActivity.class);
        _executor = (Binding<BackgroundExecutor>) linker.requestBinding("com.velnevel.FamilieJournal.utils.concurrent.BackgroundExecutor", FolioActivity.class);
        _viewModel = (Binding<FolioViewModel>) linker.requestBinding("com.velnevel.FamilieJournal.folioview.model.FolioViewModel", FolioActivity.class);
        _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("com.velnevel.FamilieJournal.content.RendererFactory", FolioActivity.class);
        _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("com.velnevel.FamilieJournal.image.BitmapFactory", FolioActivity.class);
        _bitmapPool = (Binding<BitmapPool>) linker.requestBinding("com.velnevel.FamilieJournal.image.BitmapPool", FolioActivity.class);
        _pdfManager = (Binding<PdfManager>) linker.requestBinding("com.velnevel.FamilieJournal.pdf.PdfManager", FolioActivity.class);
        _mediaPlaybackManager = (Binding<MediaPlaybackManager>) linker.requestBinding("com.velnevel.FamilieJournal.content.MediaPlaybackManager", FolioActivity.class);
        _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("com.velnevel.FamilieJournal.persistence.PersistenceManager", FolioActivity.class);
        _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils", FolioActivity.class);
        _storageUtils = (Binding<StorageUtils>) linker.requestBinding("com.velnevel.FamilieJournal.utils.StorageUtils", FolioActivity.class);
        _gestureDetector = (Binding<FolioViewGestureDetector>) linker.requestBinding("com.velnevel.FamilieJournal.folioview.gesture.FolioViewGestureDetector", FolioActivity.class);
        _gestureListener = (Binding<FolioViewGestureListener>) linker.requestBinding("com.velnevel.FamilieJournal.folioview.gesture.FolioViewGestureListener", FolioActivity.class);
        // Uses the "members/" key and the four-argument form, so only the superclass's field
        // injection is linked, never a way to construct a DpsActivity.
        supertype = (Binding<DpsActivity>) linker.requestBinding("members/com.velnevel.FamilieJournal.utils.DpsActivity", FolioActivity.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        injectMembersBindings.add(_deviceUtils);
        injectMembersBindings.add(_navigationController);
        injectMembersBindings.add(_contentFactory);
        injectMembersBindings.add(_folioXmlReader);
        injectMembersBindings.add(_controllerFactory);
        injectMembersBindings.add(_libraryModel);
        injectMembersBindings.add(_operationFactory);
        injectMembersBindings.add(_executor);
        injectMembersBindings.add(_viewModel);
        injectMembersBindings.add(_rendererFactory);
        injectMembersBindings.add(_bitmapFactory);
        injectMembersBindings.add(_bitmapPool);
        injectMembersBindings.add(_pdfManager);
        injectMembersBindings.add(_mediaPlaybackManager);
        injectMembersBindings.add(_persistenceManager);
        injectMembersBindings.add(_threadUtils);
        injectMembersBindings.add(_storageUtils);
        injectMembersBindings.add(_gestureDetector);
        injectMembersBindings.add(_gestureListener);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FolioActivity get()
    {
        FolioActivity result = new FolioActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FolioActivity object)
    {
        object._deviceUtils = _deviceUtils.get();
        object._navigationController = _navigationController.get();
        object._contentFactory = _contentFactory.get();
        object._folioXmlReader = _folioXmlReader.get();
        object._controllerFactory = _controllerFactory.get();
        object._libraryModel = _libraryModel.get();
        object._operationFactory = _operationFactory.get();
        object._executor = _executor.get();
        object._viewModel = _viewModel.get();
        object._rendererFactory = _rendererFactory.get();
        object._bitmapFactory = _bitmapFactory.get();
        object._bitmapPool = _bitmapPool.get();
        object._pdfManager = _pdfManager.get();
        object._mediaPlaybackManager = _mediaPlaybackManager.get();
        object._persistenceManager = _persistenceManager.get();
        object._threadUtils = _threadUtils.get();
        object._storageUtils = _storageUtils.get();
        object._gestureDetector = _gestureDetector.get();
        object._gestureListener = _gestureListener.get();
        supertype.injectMembers(object);
    }

}
