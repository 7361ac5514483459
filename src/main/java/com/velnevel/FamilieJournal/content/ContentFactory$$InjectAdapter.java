/*
 * Dagger binding for ContentFactory that both builds instances and fills their injected fields.
 * The linker first calls attach, which looks up one binding for each of the seven collaborators by
 * its fully qualified type name. getDependencies then reports all seven as members-injection
 * dependencies. get creates the object with its no-argument constructor and hands it to
 * injectMembers, which copies each collaborator from its binding into the matching field, so
 * attach must have run before either method or the binding fields are still null.
 */
package com.velnevel.FamilieJournal.content;

import com.velnevel.FamilieJournal.folioview.controller.FolioViewUtils;
import com.velnevel.FamilieJournal.folioview.model.FolioViewModel;
import com.velnevel.FamilieJournal.image.BitmapFactory;
import com.velnevel.FamilieJournal.pdf.PdfManager;
import com.velnevel.FamilieJournal.signal.SignalFactory;
import com.velnevel.FamilieJournal.utils.ActivityLifecycleService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding} of {@code ContentFactory}.
 */
public final class ContentFactory$$InjectAdapter extends Binding<ContentFactory> implements MembersInjector<ContentFactory>, Provider<ContentFactory> {
  private Binding<RendererFactory> _rendererFactory;
  private Binding<FolioViewUtils> _folioViewUtils;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<PdfManager> _pdfManager;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<SignalFactory> _signalFactory;
  private Binding<ActivityLifecycleService> _activityLifecycleService;

  public ContentFactory$$InjectAdapter() {
    // Passes the provide key, the members key (the same class name with a "members/" prefix), true
    // to mark the binding as a singleton in line with the @Singleton on ContentFactory, and the
    // class the binding is for.
    super("com.velnevel.FamilieJournal.content.ContentFactory", "members/com.velnevel.FamilieJournal.content.ContentFactory", true, ContentFactory.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each request also names ContentFactory as the class that needs the dependency, so a failed
    // lookup can be traced back to it.
    _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("com.velnevel.FamilieJournal.content.RendererFactory", ContentFactory.class);
    _folioViewUtils = (Binding<FolioViewUtils>) linker.requestBinding("com.velnevel.FamilieJournal.folioview.controller.FolioViewUtils", ContentFactory.class);
    _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("com.velnevel.FamilieJournal.image.BitmapFactory", ContentFactory.class);
    _pdfManager = (Binding<PdfManager>) linker.requestBinding("com.velnevel.FamilieJournal.pdf.PdfManager", ContentFactory.class);
    _folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.velnevel.FamilieJournal.folioview.model.FolioViewModel", ContentFactory.class);
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.velnevel.FamilieJournal.signal.SignalFactory", ContentFactory.class);
    _activityLifecycleService = (Binding<ActivityLifecycleService>) linker.requestBinding("com.velnevel.FamilieJournal.utils.ActivityLifecycleService", ContentFactory.class);
  }

  /**
   * Returns the binding's member dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set and none into the get set, because the
    // constructor takes no arguments and all seven arrive through fields.
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_folioViewUtils);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_activityLifecycleService);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public ContentFactory get() {
    ContentFactory result = new ContentFactory();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} annotated fields in the given instance.
   */
  @Override
  public void injectMembers(ContentFactory object) {
    // Assigns the package-private fields directly; each get() asks that dependency's own binding
    // for its instance.
    object._rendererFactory = _rendererFactory.get();
    object._folioViewUtils = _folioViewUtils.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._pdfManager = _pdfManager.get();
    object._folioViewModel = _folioViewModel.get();
    object._signalFactory = _signalFactory.get();
    object._activityLifecycleService = _activityLifecycleService.get();
  }

}
