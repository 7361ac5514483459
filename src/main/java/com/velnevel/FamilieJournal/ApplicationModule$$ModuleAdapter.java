/*
 * Registers ApplicationModule's twelve provider methods with a Dagger 1 object graph under string
 * keys. It also declares which classes the graph may member-inject or statically inject. When the
 * graph is built, it uses the module instance it was given or one from newModule. getBindings maps
 * each fully qualified type name to a nested Binding whose get() forwards to the matching module
 * method. Bindings with a dependency need a fixed order: the linker calls attach to resolve the
 * dependency key, getDependencies then reports it, and only after that may get() run. Each
 * Binding's singleton flag follows the @Singleton marks on the module methods.
 */
package com.velnevel.FamilieJournal;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.velnevel.FamilieJournal.auth.AuthenticationProvider;
import com.velnevel.FamilieJournal.configuration.SettingsService;
import com.velnevel.FamilieJournal.content.overlays.AnimatorSetFactory;
import com.velnevel.FamilieJournal.folioview.controller.FolioViewUtils;
import com.velnevel.FamilieJournal.image.BitmapFactory;
import com.velnevel.FamilieJournal.library.operation.BaseFolioDownload;
import com.velnevel.FamilieJournal.library.operation.BaseSectionDownload;
import com.velnevel.FamilieJournal.library.operation.DownloadManager;
import com.velnevel.FamilieJournal.library.operation.FolioArchive;
import com.velnevel.FamilieJournal.model.Article;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.model.OtherFolioPart;
import com.velnevel.FamilieJournal.model.Section;
import com.velnevel.FamilieJournal.model.Subscription;
import com.velnevel.FamilieJournal.pdf.MuPdfLibrary;
import com.velnevel.FamilieJournal.persistence.ApplicationOpenHelper;
import com.velnevel.FamilieJournal.signal.collection.SignalingArrayList;
import com.velnevel.FamilieJournal.signal.collection.SignalingHashMap;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  private static final String[] INJECTS = {
    "members/com.velnevel.FamilieJournal.utils.ActivityLifecycleService", 
    "members/com.velnevel.FamilieJournal.utils.AlertUtils", 
    "members/com.velnevel.FamilieJournal.analytics.AnalyticsAppStartCloseMonitor", 
    "members/com.velnevel.FamilieJournal.jsapi.AnalyticsApi", 
    "members/com.velnevel.FamilieJournal.analytics.AnalyticsFolioController", 
    "members/com.velnevel.FamilieJournal.analytics.AnalyticsOverlayTrackingMonitor", 
    "members/com.velnevel.FamilieJournal.persistence.ApplicationOpenHelper", 
    "members/com.velnevel.FamilieJournal.model.Article", 
    "members/com.velnevel.FamilieJournal.folioview.controller.ArticleContentViewController", 
    "members/com.velnevel.FamilieJournal.folioview.view.ArticleInfoView", 
    "members/com.velnevel.FamilieJournal.library.operation.ArticleParse", 
    "members/com.velnevel.FamilieJournal.folioview.controller.ArticleViewController", 
    "members/com.velnevel.FamilieJournal.content.AssetView", 
    "members/com.velnevel.FamilieJournal.auth.AuthenticationFragment", 
    "members/com.velnevel.FamilieJournal.auth.AuthenticationHandler", 
    "members/com.velnevel.FamilieJournal.auth.AuthenticationHandlerFactory", 
    "members/com.velnevel.FamilieJournal.auth.AuthProgressDialogFactory", 
    "members/com.velnevel.FamilieJournal.content.overlays.BackgroundAudioService", 
    "members/com.velnevel.FamilieJournal.utils.concurrent.BackgroundExecutor", 
    "members/com.velnevel.FamilieJournal.image.BitmapFactory", 
    "members/com.velnevel.FamilieJournal.image.BitmapPool", 
    "members/com.velnevel.FamilieJournal.utils.BitmapUtils", 
    "members/com.velnevel.FamilieJournal.content.overlays.ButtonOverlayView", 
    "members/com.velnevel.FamilieJournal.configuration.SettingsService", 
    "members/com.velnevel.FamilieJournal.content.ContentFactory", 
    "members/com.velnevel.FamilieJournal.content.delegates.ContentLifecycleDelegateFactory", 
    "members/com.velnevel.FamilieJournal.folioview.model.ContentViewModel", 
    "members/com.velnevel.FamilieJournal.library.CoverGridView", 
    "members/com.velnevel.FamilieJournal.library.CoverView", 
    "members/com.velnevel.FamilieJournal.content.overlays.CrossfadeOverlayView", 
    "members/com.velnevel.FamilieJournal.content.CrossfadeView", 
    "members/com.velnevel.FamilieJournal.content.overlays.CustomVideoControls", 
    "members/com.velnevel.FamilieJournal.content.overlays.CustomVideoView", 
    "members/com.velnevel.FamilieJournal.jsapi.DeviceApi", 
    "members/com.velnevel.FamilieJournal.jsapi.ConfigurationApi", 
    "members/com.velnevel.FamilieJournal.utils.DeviceUtils", 
    "members/com.velnevel.FamilieJournal.jsapi.DialogApi", 
    "members/com.velnevel.FamilieJournal.entitlement.DirectEntitlementParser", 
    "members/com.velnevel.FamilieJournal.entitlement.DirectEntitlementService", 
    "members/com.velnevel.FamilieJournal.distribution.DistributionService", 
    "members/com.velnevel.FamilieJournal.webview.DpsAbstractWebView", 
    "members/com.velnevel.FamilieJournal.webview.DpsWebViewClient", 
    "members/com.velnevel.FamilieJournal.webview.DpsWebViewGestureListener", 
    "members/com.velnevel.FamilieJournal.webview.DpsWebViewJavascriptInterface", 
    "members/com.velnevel.FamilieJournal.library.EntitlementBannerView", 
    "members/com.velnevel.FamilieJournal.entitlement.EntitlementService", 
    "members/com.velnevel.FamilieJournal.entitlement.EntitlementXmlParser", 
    "members/com.velnevel.FamilieJournal.utils.ExternalIntentHandler", 
    "members/com.velnevel.FamilieJournal.utils.FileUtils", 
    "members/com.velnevel.FamilieJournal.model.Folio", 
    "members/com.velnevel.FamilieJournal.folioview.FolioActivity", 
    "members/com.velnevel.FamilieJournal.library.operation.FolioArchive", 
    "members/com.velnevel.FamilieJournal.utils.FolioDescriptorUtils", 
    "members/com.velnevel.FamilieJournal.model.FolioFactory", 
    "members/com.velnevel.FamilieJournal.jsapi.FolioDataApi", 
    "members/com.velnevel.FamilieJournal.library.operation.FolioDownload", 
    "members/com.velnevel.FamilieJournal.library.FolioOpenController", 
    "members/com.velnevel.FamilieJournal.library.operation.FolioParse", 
    "members/com.velnevel.FamilieJournal.library.preview.FolioPreviewProvider", 
    "members/com.velnevel.FamilieJournal.library.preview.FolioPreviewProviderDependencyFactory", 
    "members/com.velnevel.FamilieJournal.library.operation.FolioPurchase", 
    "members/com.velnevel.FamilieJournal.library.operation.FolioUpdate", 
    "members/com.velnevel.FamilieJournal.folioview.controller.FolioViewController", 
    "members/com.velnevel.FamilieJournal.folioview.model.FolioViewModel", 
    "members/com.velnevel.FamilieJournal.folioview.controller.FolioViewUtils", 
    "members/com.velnevel.FamilieJournal.foliomodel.parser.FolioXmlReader", 
    "members/com.velnevel.FamilieJournal.library.operation.GetFolioInfo", 
    "members/com.velnevel.FamilieJournal.content.overlays.FullscreenVideoActivity", 
    "members/com.velnevel.FamilieJournal.HtmlLibraryFragment", 
    "members/com.velnevel.FamilieJournal.library.HtmlLibraryView", 
    "members/com.velnevel.FamilieJournal.content.HtmlAssetView", 
    "members/com.velnevel.FamilieJournal.net.HttpUrlConnectionFactory", 
    "members/com.velnevel.FamilieJournal.utils.HttpUtils", 
    "members/com.velnevel.FamilieJournal.content.overlays.ImageOverlayView", 
    "members/com.velnevel.FamilieJournal.content.overlays.ImagePanOverlayView", 
    "members/com.velnevel.FamilieJournal.content.overlays.ImageSequenceOverlayView", 
    "members/com.velnevel.FamilieJournal.webview.JavascriptEventToViewerGesture", 
    "members/com.velnevel.FamilieJournal.jsapi.JsApiMediator", 
    "members/com.velnevel.FamilieJournal.utils.JsonUtils", 
    "members/com.velnevel.FamilieJournal.LibraryActivity", 
    "members/com.velnevel.FamilieJournal.jsapi.LibraryApi", 
    "members/com.velnevel.FamilieJournal.jsapi.LibraryApiMediator", 
    "members/com.velnevel.FamilieJournal.library.model.LibraryModel", 
    "members/com.velnevel.FamilieJournal.library.operation.LibraryUpdate", 
    "members/com.velnevel.FamilieJournal.library.model.LibraryViewModel", 
    "members/com.velnevel.FamilieJournal.library.operation.LoadPreview", 
    "members/com.velnevel.FamilieJournal.logging.LoggingService", 
    "members/com.velnevel.FamilieJournal.content.MediaPlaybackManager", 
    "members/com.velnevel.FamilieJournal.utils.MediaUtils", 
    "members/com.velnevel.FamilieJournal.content.MemoryManager", 
    "members/com.velnevel.FamilieJournal.persistence.ModelObjectCache", 
    "members/com.velnevel.FamilieJournal.content.overlays.MultiStateOverlayView", 
    "members/com.velnevel.FamilieJournal.NativeLibraryFragment", 
    "members/com.velnevel.FamilieJournal.folioview.controller.NavigationController", 
    "members/com.velnevel.FamilieJournal.utils.NetworkUtils", 
    "members/com.velnevel.FamilieJournal.utils.NotificationHelper", 
    "members/com.velnevel.FamilieJournal.analytics.OmnitureTracker", 
    "members/com.velnevel.FamilieJournal.library.operation.OperationFactory", 
    "members/com.velnevel.FamilieJournal.library.operation.OperationManager", 
    "members/com.velnevel.FamilieJournal.model.OtherFolioPart", 
    "members/com.velnevel.FamilieJournal.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", 
    "members/com.velnevel.FamilieJournal.content.overlays.binding.OverlayActionTasks$ParallelActionTask", 
    "members/com.velnevel.FamilieJournal.content.overlays.binding.OverlayBindingActionService", 
    "members/com.velnevel.FamilieJournal.analytics.overlays.OverlayStartTracker", 
    "members/com.velnevel.FamilieJournal.analytics.overlays.OverlayTracker", 
    "members/com.velnevel.FamilieJournal.library.operation.PartDownload", 
    "members/com.velnevel.FamilieJournal.pdf.PdfManager", 
    "members/com.velnevel.FamilieJournal.persistence.PersistenceManager", 
    "members/com.velnevel.FamilieJournal.library.operation.PersistenceUtils", 
    "members/com.velnevel.FamilieJournal.library.PreviewCachingStrategyFactory", 
    "members/com.velnevel.FamilieJournal.utils.PreferencesService", 
    "members/com.velnevel.FamilieJournal.purchasing.PurchasingServiceFactory", 
    "members/com.velnevel.FamilieJournal.jsapi.ReadingApi", 
    "members/com.velnevel.FamilieJournal.jsapi.ReadingApiMediator", 
    "members/com.velnevel.FamilieJournal.library.operation.RegisterReceipt", 
    "members/com.velnevel.FamilieJournal.content.RendererFactory", 
    "members/com.velnevel.FamilieJournal.utils.RenditionUtils", 
    "members/com.velnevel.FamilieJournal.content.overlays.ScrollableFrameOverlayView", 
    "members/com.velnevel.FamilieJournal.utils.factories.ScrollerFactory", 
    "members/com.velnevel.FamilieJournal.folioview.view.ScrollView2D", 
    "members/com.velnevel.FamilieJournal.placeholder.SdcardBrowserActivity", 
    "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder", 
    "members/com.velnevel.FamilieJournal.model.Section", 
    "members/com.velnevel.FamilieJournal.library.operation.SectionDownload", 
    "members/com.velnevel.FamilieJournal.library.operation.SectionUpdate", 
    "members/com.velnevel.FamilieJournal.library.settings.SettingsActivity", 
    "members/com.velnevel.FamilieJournal.jsapi.SettingsApi", 
    "members/com.velnevel.FamilieJournal.library.settings.SettingsFragment", 
    "members/com.velnevel.FamilieJournal.utils.SharedPreferencesFactory", 
    "members/com.velnevel.FamilieJournal.signal.SignalFactory", 
    "members/com.velnevel.FamilieJournal.library.operation.SignIn", 
    "members/com.velnevel.FamilieJournal.library.operation.SignOut", 
    "members/com.velnevel.FamilieJournal.utils.StorageLocation", 
    "members/com.velnevel.FamilieJournal.utils.StorageLocationFactory", 
    "members/com.velnevel.FamilieJournal.library.settings.StorageSelectorFragment", 
    "members/com.nostra13.universalimageloader.utils.StorageUtils", 
    "members/com.velnevel.FamilieJournal.webview.InAppBrowserFragment", 
    "members/com.velnevel.FamilieJournal.content.overlays.SlideshowAnimator", 
    "members/com.velnevel.FamilieJournal.library.operation.StackDownloadManager", 
    "members/com.velnevel.FamilieJournal.utils.factories.StreamFactory", 
    "members/com.velnevel.FamilieJournal.model.Subscription", 
    "members/com.velnevel.FamilieJournal.library.operation.Subscribe", 
    "members/com.velnevel.FamilieJournal.jsapi.TransactionApi", 
    "members/com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils", 
    "members/com.velnevel.FamilieJournal.folioview.toc.TocListAdapter", 
    "members/com.velnevel.FamilieJournal.folioview.toc.TocListView", 
    "members/com.velnevel.FamilieJournal.folioview.toc.TocListItemView", 
    "members/com.velnevel.FamilieJournal.analytics.TrackerService", 
    "members/com.velnevel.FamilieJournal.analytics.TrackerServiceUtils", 
    "members/android.support.v4.util.TimeUtils", 
    "members/com.velnevel.FamilieJournal.persistence.UpgradeHelper", 
    "members/com.velnevel.FamilieJournal.analytics.overlays.VideoOverlayTracker", 
    "members/com.velnevel.FamilieJournal.content.overlays.VideoOverlayView", 
    "members/com.velnevel.FamilieJournal.folioview.model.VideoOverlayViewModel", 
    "members/com.velnevel.FamilieJournal.folioview.controller.ViewControllerFactory", 
    "members/com.adobe.dps.sdk.ViewerSdkService", 
    "members/com.velnevel.FamilieJournal.utils.factories.ViewFactory", 
    "members/com.velnevel.FamilieJournal.library.operation.ViewFolio", 
    "members/com.velnevel.FamilieJournal.content.overlays.web.WebOverlayView", 
    "members/com.velnevel.FamilieJournal.WebViewActivity", 
    "members/com.velnevel.FamilieJournal.web.WebViewUtils", 
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
    BitmapFactory.class, 
    FolioViewUtils.class, 
    BaseFolioDownload.class, 
    BaseSectionDownload.class, 
    FolioArchive.class, 
    Article.class, 
    Folio.class, 
    MuPdfLibrary.class, 
    OtherFolioPart.class, 
    Section.class, 
    SignalingHashMap.class, 
    SignalingArrayList.class, 
    Subscription.class, 
    ARApp.class, 
  };

  /**
   * Empty, so no further modules are loaded with this one, and dependencies requested here, such
   * as SettingsService, must be satisfiable by the graph this module is part of.
   */
  private static final Class<?>[] INCLUDES = {

  };

  /**
   * The flags are positional: this module does not override other bindings, it is complete, and it
   * is a library module, which matches library = true on ApplicationModule.
   */
  public ApplicationModule$$ModuleAdapter() {
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * Used when the graph needs a module built from its class rather than a supplied instance; the
   * no-argument constructor leaves the module without an application, so providers that read it
   * depend on the instance built with MainApplication.
   */
  @Override protected ApplicationModule newModule() {
    return new ApplicationModule();
  }

  /**
   * Each key is the fully qualified name of the provided type, so a request for Context looks up
   * "android.content.Context" and reaches ProvideContextProvidesAdapter. Every adapter is given
   * the inherited module field, so all twelve bindings call into one module instance. Application,
   * MainApplication and Context resolve to methods that return the same application object.
   */
  @Override public void getBindings(Map<String, Binding<?>> bindings) {
    bindings.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    bindings.put("com.velnevel.FamilieJournal.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    bindings.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    bindings.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    bindings.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    bindings.put("com.velnevel.FamilieJournal.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    bindings.put("com.velnevel.FamilieJournal.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    bindings.put("com.velnevel.FamilieJournal.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    bindings.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    bindings.put("com.velnevel.FamilieJournal.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    bindings.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    bindings.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * Binding for the Application key. Its singleton flag is false, so the graph calls get() on each
   * request, which only hands back the application the module already holds.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application> implements Provider<Application> {
    private final ApplicationModule module;

    /**
     * The super arguments are the provide key, no members key, the singleton flag and a
     * description of the module method that names this binding in graph errors. setLibrary(true)
     * stops the graph from reporting the binding as unused when nothing asks for an Application.
     */
    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      super("android.app.Application", null, false, "com.velnevel.FamilieJournal.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Has no dependencies, so no attach step is needed before this can be called.
     */
    @Override public Application get() {
      return module.provideApplication();
    }
  }

  /**
   * Binding for the concrete MainApplication type. Callers that need application-specific methods
   * use this key instead of Application, and both reach the same object.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication> implements Provider<MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      super("com.velnevel.FamilieJournal.MainApplication", null, false, "com.velnevel.FamilieJournal.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Not singleton, so each request calls the module again; the module returns its stored field,
     * so the object is the same every time.
     */
    @Override public MainApplication get() {
      return module.provideMainApplication();
    }
  }

  /**
   * Binding for the Context key, which the database helper binding below resolves in its attach
   * step. It is not singleton, like the two application bindings.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<Context> implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      super("android.content.Context", null, false, "com.velnevel.FamilieJournal.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Returns the module's application as a Context, so injected code receives the application
     * context rather than an activity.
     */
    @Override public Context get() {
      return module.provideContext();
    }
  }

  /**
   * Exposes the application's own graph as an injectable value, letting injected objects look up
   * further objects at runtime.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph> implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      super("dagger.ObjectGraph", null, false, "com.velnevel.FamilieJournal.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Not singleton, so each request asks the module, and the module asks the application for its
     * graph again.
     */
    @Override public ObjectGraph get() {
      return module.provideGraph();
    }
  }

  /**
   * Binding for the application's Resources. Its singleton flag is false, so every request is
   * passed through to the module.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources> implements Provider<Resources> {
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      super("android.content.res.Resources", null, false, "com.velnevel.FamilieJournal.ApplicationModule.provideResources()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The module reads resources from its application on each call, so no copy is held in this
     * binding.
     */
    @Override public Resources get() {
      return module.provideResources();
    }
  }

  /**
   * Singleton binding for the database open helper, which needs a Context. It is one of the two
   * adapters that resolve a dependency through the linker before get() may run.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
    /**
     * Stays null until attach runs; get() dereferences it, so get() must not be called before
     * linking.
     */
    private Binding<Context> appContext;
    private final ApplicationModule module;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      // The third argument is true, matching @Singleton on providesApplicationOpenHelper, so the
      // graph keeps the first helper it gets and reuses it.
      super("com.velnevel.FamilieJournal.persistence.ApplicationOpenHelper", null, true, "com.velnevel.FamilieJournal.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Resolves the Context key and names ApplicationModule as the requester, so a missing binding
     * is reported against this module. Within this module the key is registered by getBindings.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    /**
     * Reporting the Context binding lets the graph link and check it together with this one. The
     * members set is left untouched because this binding injects no fields itself.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appContext);
    }

    /**
     * Obtains the context through the resolved binding and passes it to the module method. As a
     * singleton, this runs once per graph.
     */
    @Override public ApplicationOpenHelper get() {
      return module.providesApplicationOpenHelper(appContext.get());
    }
  }

  /**
   * Singleton binding for the download manager, with no dependencies to link. The module builds
   * the object directly instead of asking the graph for it.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager> implements Provider<DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      super("com.velnevel.FamilieJournal.library.operation.DownloadManager", null, true, "com.velnevel.FamilieJournal.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public DownloadManager get() {
      return module.provideDownloadManager();
    }
  }

  /**
   * Singleton binding for the animator set factory. It has no dependencies, and its module method
   * does not read the application.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      super("com.velnevel.FamilieJournal.content.overlays.AnimatorSetFactory", null, true, "com.velnevel.FamilieJournal.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override public AnimatorSetFactory get() {
      return module.provideAnimatorSetFactory();
    }
  }

  /**
   * Singleton binding for the system connectivity service. The first lookup result is kept for
   * later requests.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager> implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      super("android.net.ConnectivityManager", null, true, "com.velnevel.FamilieJournal.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ConnectivityManager get() {
      return module.provideConnectivityManager();
    }
  }

  /**
   * Singleton binding for the authentication provider, which depends on SettingsService. The
   * concrete provider is picked inside the module method.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
    /**
     * Null until attach; get() passes its value to the module, so linking must come first.
     */
    private Binding<SettingsService> settingsService;
    private final ApplicationModule module;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      super("com.velnevel.FamilieJournal.auth.AuthenticationProvider", null, true, "com.velnevel.FamilieJournal.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Asks the linker for SettingsService by its type name. ApplicationModule does not provide
     * that key, so it must be bound elsewhere in the graph.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      settingsService = (Binding<SettingsService>) linker.requestBinding("com.velnevel.FamilieJournal.configuration.SettingsService", ApplicationModule.class);
    }

    /**
     * Listing the settings binding makes the graph link and check it before this provider is used.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(settingsService);
    }

    /**
     * The settings are resolved first because the module decides from them which service to
     * return. Being a singleton, that choice is made on the first request and kept afterwards.
     */
    @Override public AuthenticationProvider get() {
      return module.provideAuthenticationProvider(settingsService.get());
    }
  }

  /**
   * Singleton binding for the image loader. Its module method configures the loader before
   * returning it, so caching the result keeps that setup from running again for this graph.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader> implements Provider<ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "com.velnevel.FamilieJournal.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ImageLoader get() {
      return module.provideImageLoader();
    }
  }

  /**
   * Singleton binding for the scheduled executor, so the whole graph shares one thread pool
   * instead of creating a new one on each request.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      super("java.util.concurrent.ScheduledExecutorService", null, true, "com.velnevel.FamilieJournal.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      setLibrary(true);
    }

    @Override public ScheduledExecutorService get() {
      return module.provideScheduledExecutor();
    }
  }
}
