/*
 * Supplies the application-wide objects of the Dagger 1 graph: the application under three type
 * keys, the graph itself, resources, and singletons for database access, downloads, animation,
 * connectivity, authentication, image loading and scheduled work. Most providers read the
 * MainApplication stored at construction, directly or through the static app context. The module
 * must therefore be built with that application before bindings are requested. Two providers reach
 * back into the application's graph, one to inject the database helper and one to choose an
 * authentication service, so the graph must already be available from the application when they
 * run.
 */
package com.velnevel.FamilieJournal;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.velnevel.FamilieJournal.analytics.AnalyticsAppStartCloseMonitor;
import com.velnevel.FamilieJournal.analytics.AnalyticsFolioController;
import com.velnevel.FamilieJournal.analytics.AnalyticsOverlayTrackingMonitor;
import com.velnevel.FamilieJournal.analytics.OmnitureTracker;
import com.velnevel.FamilieJournal.analytics.TrackerService;
import com.velnevel.FamilieJournal.analytics.TrackerServiceUtils;
import com.velnevel.FamilieJournal.analytics.overlays.OverlayStartTracker;
import com.velnevel.FamilieJournal.analytics.overlays.OverlayTracker;
import com.velnevel.FamilieJournal.analytics.overlays.VideoOverlayTracker;
import com.velnevel.FamilieJournal.auth.AuthProgressDialogFactory;
import com.velnevel.FamilieJournal.auth.AuthenticationFragment;
import com.velnevel.FamilieJournal.auth.AuthenticationHandler;
import com.velnevel.FamilieJournal.auth.AuthenticationHandlerFactory;
import com.velnevel.FamilieJournal.auth.AuthenticationProvider;
import com.velnevel.FamilieJournal.configuration.SettingsService;
import com.velnevel.FamilieJournal.content.AssetView;
import com.velnevel.FamilieJournal.content.ContentFactory;
import com.velnevel.FamilieJournal.content.CrossfadeView;
import com.velnevel.FamilieJournal.content.HtmlAssetView;
import com.velnevel.FamilieJournal.content.MediaPlaybackManager;
import com.velnevel.FamilieJournal.content.MemoryManager;
import com.velnevel.FamilieJournal.content.RendererFactory;
import com.velnevel.FamilieJournal.content.delegates.ContentLifecycleDelegateFactory;
import com.velnevel.FamilieJournal.content.overlays.AnimatorSetFactory;
import com.velnevel.FamilieJournal.content.overlays.BackgroundAudioService;
import com.velnevel.FamilieJournal.content.overlays.ButtonOverlayView;
import com.velnevel.FamilieJournal.content.overlays.CrossfadeOverlayView;
import com.velnevel.FamilieJournal.content.overlays.CustomVideoControls;
import com.velnevel.FamilieJournal.content.overlays.CustomVideoView;
import com.velnevel.FamilieJournal.content.overlays.FullscreenVideoActivity;
import com.velnevel.FamilieJournal.content.overlays.ImageOverlayView;
import com.velnevel.FamilieJournal.content.overlays.ImagePanOverlayView;
import com.velnevel.FamilieJournal.content.overlays.ImageSequenceOverlayView;
import com.velnevel.FamilieJournal.content.overlays.MultiStateOverlayView;
import com.velnevel.FamilieJournal.content.overlays.ScrollableFrameOverlayView;
import com.velnevel.FamilieJournal.content.overlays.SlideshowAnimator;
import com.velnevel.FamilieJournal.content.overlays.VideoOverlayView;
import com.velnevel.FamilieJournal.content.overlays.binding.OverlayActionTasks;
import com.velnevel.FamilieJournal.content.overlays.binding.OverlayBindingActionService;
import com.velnevel.FamilieJournal.content.overlays.web.WebOverlayView;
import com.velnevel.FamilieJournal.distribution.DistributionService;
import com.velnevel.FamilieJournal.entitlement.DirectEntitlementParser;
import com.velnevel.FamilieJournal.entitlement.DirectEntitlementService;
import com.velnevel.FamilieJournal.entitlement.EntitlementService;
import com.velnevel.FamilieJournal.entitlement.EntitlementXmlParser;
import com.velnevel.FamilieJournal.foliomodel.parser.FolioXmlReader;
import com.velnevel.FamilieJournal.folioview.FolioActivity;
import com.velnevel.FamilieJournal.folioview.controller.ArticleContentViewController;
import com.velnevel.FamilieJournal.folioview.controller.ArticleViewController;
import com.velnevel.FamilieJournal.folioview.controller.FolioViewController;
import com.velnevel.FamilieJournal.folioview.controller.FolioViewUtils;
import com.velnevel.FamilieJournal.folioview.controller.NavigationController;
import com.velnevel.FamilieJournal.folioview.controller.ViewControllerFactory;
import com.velnevel.FamilieJournal.folioview.model.ContentViewModel;
import com.velnevel.FamilieJournal.folioview.model.FolioViewModel;
import com.velnevel.FamilieJournal.folioview.model.VideoOverlayViewModel;
import com.velnevel.FamilieJournal.folioview.toc.TocListAdapter;
import com.velnevel.FamilieJournal.folioview.toc.TocListItemView;
import com.velnevel.FamilieJournal.folioview.toc.TocListView;
import com.velnevel.FamilieJournal.folioview.view.ArticleInfoView;
import com.velnevel.FamilieJournal.folioview.view.ScrollView2D;
import com.velnevel.FamilieJournal.image.BitmapFactory;
import com.velnevel.FamilieJournal.image.BitmapPool;
import com.velnevel.FamilieJournal.jsapi.AnalyticsApi;
import com.velnevel.FamilieJournal.jsapi.ConfigurationApi;
import com.velnevel.FamilieJournal.jsapi.DeviceApi;
import com.velnevel.FamilieJournal.jsapi.DialogApi;
import com.velnevel.FamilieJournal.jsapi.FolioDataApi;
import com.velnevel.FamilieJournal.jsapi.JsApiMediator;
import com.velnevel.FamilieJournal.jsapi.LibraryApi;
import com.velnevel.FamilieJournal.jsapi.LibraryApiMediator;
import com.velnevel.FamilieJournal.jsapi.ReadingApi;
import com.velnevel.FamilieJournal.jsapi.ReadingApiMediator;
import com.velnevel.FamilieJournal.jsapi.SettingsApi;
import com.velnevel.FamilieJournal.jsapi.TransactionApi;
import com.velnevel.FamilieJournal.library.CoverGridView;
import com.velnevel.FamilieJournal.library.CoverView;
import com.velnevel.FamilieJournal.library.EntitlementBannerView;
import com.velnevel.FamilieJournal.library.FolioOpenController;
import com.velnevel.FamilieJournal.library.HtmlLibraryView;
import com.velnevel.FamilieJournal.library.PreviewCachingStrategyFactory;
import com.velnevel.FamilieJournal.library.model.LibraryModel;
import com.velnevel.FamilieJournal.library.model.LibraryViewModel;
import com.velnevel.FamilieJournal.library.operation.ArticleParse;
import com.velnevel.FamilieJournal.library.operation.BaseFolioDownload;
import com.velnevel.FamilieJournal.library.operation.BaseSectionDownload;
import com.velnevel.FamilieJournal.library.operation.DownloadManager;
import com.velnevel.FamilieJournal.library.operation.FolioArchive;
import com.velnevel.FamilieJournal.library.operation.FolioDownload;
import com.velnevel.FamilieJournal.library.operation.FolioParse;
import com.velnevel.FamilieJournal.library.operation.FolioPurchase;
import com.velnevel.FamilieJournal.library.operation.FolioUpdate;
import com.velnevel.FamilieJournal.library.operation.GetFolioInfo;
import com.velnevel.FamilieJournal.library.operation.LibraryUpdate;
import com.velnevel.FamilieJournal.library.operation.LoadPreview;
import com.velnevel.FamilieJournal.library.operation.OperationFactory;
import com.velnevel.FamilieJournal.library.operation.OperationManager;
import com.velnevel.FamilieJournal.library.operation.PartDownload;
import com.velnevel.FamilieJournal.library.operation.PersistenceUtils;
import com.velnevel.FamilieJournal.library.operation.RegisterReceipt;
import com.velnevel.FamilieJournal.library.operation.SectionDownload;
import com.velnevel.FamilieJournal.library.operation.SectionUpdate;
import com.velnevel.FamilieJournal.library.operation.SignIn;
import com.velnevel.FamilieJournal.library.operation.SignOut;
import com.velnevel.FamilieJournal.library.operation.StackDownloadManager;
import com.velnevel.FamilieJournal.library.operation.Subscribe;
import com.velnevel.FamilieJournal.library.operation.ViewFolio;
import com.velnevel.FamilieJournal.library.preview.FolioPreviewProvider;
import com.velnevel.FamilieJournal.library.preview.FolioPreviewProviderDependencyFactory;
import com.velnevel.FamilieJournal.library.settings.SettingsActivity;
import com.velnevel.FamilieJournal.library.settings.SettingsFragment;
import com.velnevel.FamilieJournal.library.settings.StorageSelectorFragment;
import com.velnevel.FamilieJournal.logging.LoggingService;
import com.velnevel.FamilieJournal.model.Article;
import com.velnevel.FamilieJournal.model.Folio;
import com.velnevel.FamilieJournal.model.FolioFactory;
import com.velnevel.FamilieJournal.model.OtherFolioPart;
import com.velnevel.FamilieJournal.model.Section;
import com.velnevel.FamilieJournal.model.Subscription;
import com.velnevel.FamilieJournal.net.HttpUrlConnectionFactory;
import com.velnevel.FamilieJournal.pdf.MuPdfLibrary;
import com.velnevel.FamilieJournal.pdf.PdfManager;
import com.velnevel.FamilieJournal.persistence.ApplicationOpenHelper;
import com.velnevel.FamilieJournal.persistence.ModelObjectCache;
import com.velnevel.FamilieJournal.persistence.PersistenceManager;
import com.velnevel.FamilieJournal.persistence.UpgradeHelper;
import com.velnevel.FamilieJournal.placeholder.SdcardBrowserActivity;
import com.velnevel.FamilieJournal.purchasing.PurchasingServiceFactory;
import com.velnevel.FamilieJournal.signal.SignalFactory;
import com.velnevel.FamilieJournal.signal.collection.SignalingArrayList;
import com.velnevel.FamilieJournal.signal.collection.SignalingHashMap;
import com.velnevel.FamilieJournal.utils.ActivityLifecycleService;
import com.velnevel.FamilieJournal.utils.AlertUtils;
import com.velnevel.FamilieJournal.utils.BitmapUtils;
import com.velnevel.FamilieJournal.utils.DeviceUtils;
import com.velnevel.FamilieJournal.utils.ExternalIntentHandler;
import com.velnevel.FamilieJournal.utils.FileUtils;
import com.velnevel.FamilieJournal.utils.FolioDescriptorUtils;
import com.velnevel.FamilieJournal.utils.HttpUtils;
import com.velnevel.FamilieJournal.utils.JsonUtils;
import com.velnevel.FamilieJournal.utils.MediaUtils;
import com.velnevel.FamilieJournal.utils.NetworkUtils;
import com.velnevel.FamilieJournal.utils.NotificationHelper;
import com.velnevel.FamilieJournal.utils.PreferencesService;
import com.velnevel.FamilieJournal.utils.RenditionUtils;
import com.velnevel.FamilieJournal.utils.SharedPreferencesFactory;
import com.velnevel.FamilieJournal.utils.StorageLocation;
import com.velnevel.FamilieJournal.utils.StorageLocationFactory;
import com.velnevel.FamilieJournal.utils.concurrent.BackgroundExecutor;
import com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils;
import com.velnevel.FamilieJournal.utils.factories.ScrollerFactory;
import com.velnevel.FamilieJournal.utils.factories.StreamFactory;
import com.velnevel.FamilieJournal.utils.factories.ViewFactory;
import com.velnevel.FamilieJournal.web.WebViewUtils;
import com.velnevel.FamilieJournal.webview.DpsAbstractWebView;
import com.velnevel.FamilieJournal.webview.DpsWebViewClient;
import com.velnevel.FamilieJournal.webview.DpsWebViewGestureListener;
import com.velnevel.FamilieJournal.webview.DpsWebViewJavascriptInterface;
import com.velnevel.FamilieJournal.webview.InAppBrowserFragment;
import com.velnevel.FamilieJournal.webview.JavascriptEventToViewerGesture;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

@dagger.Module(
	injects = {
		ActivityLifecycleService.class,
		AlertUtils.class,
		AnalyticsAppStartCloseMonitor.class,
		AnalyticsApi.class,
		AnalyticsFolioController.class,
		AnalyticsOverlayTrackingMonitor.class,
		ApplicationOpenHelper.class,
		Article.class,
		ArticleContentViewController.class,
		ArticleInfoView.class,
		ArticleParse.class,
		ArticleViewController.class,
		AssetView.class,
		AuthenticationFragment.class,
		AuthenticationHandler.class,
		AuthenticationHandlerFactory.class,
		AuthProgressDialogFactory.class,
		BackgroundAudioService.class,
		BackgroundExecutor.class,
		BitmapFactory.class,
		BitmapPool.class,
		BitmapUtils.class,
		ButtonOverlayView.class,
		SettingsService.class,
		ContentFactory.class,
		ContentLifecycleDelegateFactory.class,
		ContentViewModel.class,
		CoverGridView.class,
		CoverView.class,
		CrossfadeOverlayView.class,
		CrossfadeView.class,
		CustomVideoControls.class,
		CustomVideoView.class,
		DeviceApi.class,
		ConfigurationApi.class,
		DeviceUtils.class,
		DialogApi.class,
		DirectEntitlementParser.class,
		DirectEntitlementService.class,
		DistributionService.class,
		DpsAbstractWebView.class,
		DpsWebViewClient.class,
		DpsWebViewGestureListener.class,
		DpsWebViewJavascriptInterface.class,
		EntitlementBannerView.class,
		EntitlementService.class,
		EntitlementXmlParser.class,
		ExternalIntentHandler.class,
		FileUtils.class,
		Folio.class,
		FolioActivity.class,
		FolioArchive.class,
		FolioDescriptorUtils.class,
		FolioFactory.class,
		FolioDataApi.class,
		FolioDownload.class,
		FolioOpenController.class,
		FolioParse.class,
		FolioPreviewProvider.class,
		FolioPreviewProviderDependencyFactory.class,
		FolioPurchase.class,
		FolioUpdate.class,
		FolioViewController.class,
		FolioViewModel.class,
		FolioViewUtils.class,
		FolioXmlReader.class,
		GetFolioInfo.class,
		FullscreenVideoActivity.class,
		HtmlLibraryFragment.class,
		HtmlLibraryView.class,
		HtmlAssetView.class,
		HttpUrlConnectionFactory.class,
		HttpUtils.class,
		ImageOverlayView.class,
		ImagePanOverlayView.class,
		ImageSequenceOverlayView.class,
		JavascriptEventToViewerGesture.class,
		JsApiMediator.class,
		JsonUtils.class,
		LibraryActivity.class,
		LibraryApi.class,
		LibraryApiMediator.class,
		LibraryModel.class,
		LibraryUpdate.class,
		LibraryViewModel.class,
		LoadPreview.class,
		LoggingService.class,
		MediaPlaybackManager.class,
		MediaUtils.class,
		MemoryManager.class,
		ModelObjectCache.class,
		MultiStateOverlayView.class,
		NativeLibraryFragment.class,
		NavigationController.class,
		NetworkUtils.class,
		NotificationHelper.class,
		OmnitureTracker.class,
		OperationFactory.class,
		OperationManager.class,
		OtherFolioPart.class,
		OverlayActionTasks.OpenLinkActionTask.class,
		OverlayActionTasks.ParallelActionTask.class,
		OverlayBindingActionService.class,
		OverlayStartTracker.class,
		OverlayTracker.class,
		PartDownload.class,
		PdfManager.class,
		PersistenceManager.class,
		PersistenceUtils.class,
		PreviewCachingStrategyFactory.class,
		PreferencesService.class,
		PurchasingServiceFactory.class,
		ReadingApi.class,
		ReadingApiMediator.class,
		RegisterReceipt.class,
		RendererFactory.class,
		RenditionUtils.class,
		ScrollableFrameOverlayView.class,
		ScrollerFactory.class,
		ScrollView2D.class,
		SdcardBrowserActivity.class,
		ViewerSdkService.SdkBinder.class,
		Section.class,
		SectionDownload.class,
		SectionUpdate.class,
		SettingsActivity.class,
		SettingsApi.class,
		SettingsFragment.class,
		SharedPreferencesFactory.class,
		SignalFactory.class,
		SignIn.class,
		SignOut.class,
		StorageLocation.class,
		StorageLocationFactory.class,
		StorageSelectorFragment.class,
		StorageUtils.class,
		InAppBrowserFragment.class,
		SlideshowAnimator.class,
		StackDownloadManager.class,
		StreamFactory.class,
		Subscription.class,
		Subscribe.class,
		TransactionApi.class,
		ThreadUtils.class,
		TocListAdapter.class,
		TocListView.class,
		TocListItemView.class,
		TrackerService.class,
		TrackerServiceUtils.class,
		UpgradeHelper.class,
		VideoOverlayTracker.class,
		VideoOverlayView.class,
		VideoOverlayViewModel.class,
		ViewControllerFactory.class,
		ViewerSdkService.class,
		ViewFactory.class,
		ViewFolio.class,
		WebOverlayView.class,
		WebViewActivity.class,
		WebViewUtils.class
	},
	library = true,
	staticInjections = {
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
		ARApp.class
	}
)
public class ApplicationModule {
	// The one object behind the Application, MainApplication and Context bindings, and the source
	// of the graph and resources; it is null when the no-argument constructor is used.
	private MainApplication _app;
	
	// Sets _app; providers that read _app can only return a value when the module was created this
	// way.
	public ApplicationModule(MainApplication app) {
		_app = app;
	}

	// Leaves _app null. Only providers that do not read _app, such as provideAnimatorSetFactory
	// and provideScheduledExecutor, can produce a value from a module built this way.
	public ApplicationModule() {}

	// This method and the next two hand out the same object, so code asking for Application,
	// MainApplication or Context shares one application instance even without @Singleton.
	@Provides Application provideApplication() {
		return _app;
	}

	@Provides MainApplication provideMainApplication() {
		return _app;
	}

	@Provides Context provideContext() {
		return _app;
	}
	
	// Returns the application's graph, so objects that look up other objects by class go through
	// the same bindings as injected fields.
	@Provides ObjectGraph provideGraph() {
		return _app.getApplicationGraph();
	}

	@Provides
	Resources provideResources() {
		// Not cached here; each request reads the resources from the application again.
		return _app.getResources();
	}

	@Provides
	@Singleton
	ApplicationOpenHelper providesApplicationOpenHelper(Context appContext) {
		// Tells ORMLite which helper class to create; this has to come before getHelper, which
		// creates or reuses the helper for the context.
		OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
		ApplicationOpenHelper openHelper = OpenHelperManager.getHelper(appContext, ApplicationOpenHelper.class);

		// ORMLite constructs the helper, not the graph, so its @Inject fields are empty until this
		// explicit injection. That works because ApplicationOpenHelper is listed in injects.
		_app.getApplicationGraph().inject(openHelper);
		
		return openHelper;
	}
	
	@Provides
	@Singleton
	DownloadManager provideDownloadManager() {
		// Built with new rather than through the graph, so this provider injects nothing into it;
		// it receives the application through its constructor.
		return new StackDownloadManager(_app);
	}
	
	@Provides
	@Singleton
	AnimatorSetFactory provideAnimatorSetFactory() {
		return new AnimatorSetFactory();
	}
	
	@Provides
	@Singleton
	ConnectivityManager provideConnectivityManager() {
		// Uses the static app context rather than _app. The cast is needed because
		// getSystemService returns Object, and as a singleton the same manager is returned for the
		// life of the graph.
		return (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	@Provides
	@Singleton
	AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService) {
		// When the setting is true the distribution service is returned, otherwise the entitlement
		// service; both come from the graph, so they are built with their own bindings. Because
		// the result is a singleton, changing the setting after the first request does not switch
		// providers.
		return settingsService.isAdobeContentViewer()
			? _app.getApplicationGraph().get(DistributionService.class)
			: _app.getApplicationGraph().get(EntitlementService.class);
	}
	
	@Provides
	@Singleton
	ImageLoader provideImageLoader() {
		// Uses the static app context for both the loader configuration and the cache directory.
		Context ctx = MainApplication.getAppContext();
		// Images are cached on disc but not in memory, so every display that is served from the
		// cache reads from the cache directory.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheOnDisc(true)
			.cacheInMemory(false)
			.build();
		// Loader threads run at NORM_PRIORITY - 2, that is 5 - 2 = 3, below ordinary threads. The
		// disc cache has no size limit and lives in the app's own cache directory. LIFO order
		// serves the newest request before older queued ones.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.defaultDisplayImageOptions(options)
			.discCache(new UnlimitedDiscCache(StorageUtils.getIndividualCacheDirectory(ctx), new Md5FileNameGenerator() {
				@Override
				public String generate(String imageUri) {
					// Cache by URI without its query string
					int queryIndex = imageUri.indexOf("?");
					// For cover.jpg?w=200 the index is 9, so cleanedUri is cover.jpg, the same as
					// for cover.jpg?w=400, and both variants share one cached file. A URI without
					// ? gives -1 and is kept whole.
					String cleanedUri = queryIndex >= 0 ? imageUri.substring(0, queryIndex) : imageUri;
					// The parent generator hashes the cleaned URI with MD5 to form the cache file
					// name.
					return super.generate(cleanedUri);
				}
			}))
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.build();
		
		// ImageLoader is a process-wide instance, so init configures the shared loader and the
		// provider returns that same object; as a singleton binding this setup runs once per
		// graph.
		ImageLoader.getInstance().init(config);

		return ImageLoader.getInstance();
	}
	
	@Provides @Singleton
	ScheduledExecutorService provideScheduledExecutor() {
		// Keeps six core threads for scheduled tasks and passes the name ScheduledExecutor to the
		// ThreadUtils factory that creates them.
		return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
	}
}
