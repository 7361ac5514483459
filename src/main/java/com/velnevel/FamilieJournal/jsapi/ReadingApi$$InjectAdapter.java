/*
 * Builds ReadingApi instances for the dependency graph. attach looks up the FolioViewModel binding
 * and the FolioApiService members binding, getDependencies reports the view model as a constructor
 * dependency and the superclass members as injection dependencies, and get constructs a ReadingApi
 * with the view model and then fills its inherited injected fields.
 */
package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for com.velnevel.FamilieJournal.jsapi.ReadingApi.  Injects
 * dependencies into the superclass FolioApiService.
 */
public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements Provider<ReadingApi>, MembersInjector<ReadingApi> {
  private Binding<FolioViewModel> folioViewModel;
  private Binding<FolioApiService> supertype;

  public ReadingApi$$InjectAdapter() {
    // Both keys are given, so the binding can construct as well as inject; true marks it as a
    // singleton, matching the @Singleton on ReadingApi.
    super("com.velnevel.FamilieJournal.jsapi.ReadingApi", "members/com.velnevel.FamilieJournal.jsapi.ReadingApi", true, com.velnevel.FamilieJournal.jsapi.ReadingApi.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    folioViewModel = (Binding<FolioViewModel>)linker.requestBinding("com.velnevel.FamilieJournal.folioview.model.FolioViewModel", com.velnevel.FamilieJournal.jsapi.ReadingApi.class);
    // ReadingApi declares no injected fields of its own, so member injection only needs the
    // superclass's binding.
    supertype = (Binding<FolioApiService>)linker.requestBinding("members/com.velnevel.FamilieJournal.jsapi.FolioApiService", com.velnevel.FamilieJournal.jsapi.ReadingApi.class, false, true);
  }

  /**
   * Returns the binding's member dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The view model is a constructor argument and is therefore listed in getBindings, separate
    // from the member-injection dependencies.
    getBindings.add(folioViewModel);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-initialized instance of this binding.
   */
  @Override
  public com.velnevel.FamilieJournal.jsapi.ReadingApi get() {
    com.velnevel.FamilieJournal.jsapi.ReadingApi result = new com.velnevel.FamilieJournal.jsapi.ReadingApi(folioViewModel.get());
    // Inherited injected fields are filled only after construction, so ReadingApi's constructor
    // cannot use them.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with @Inject for this object.
   */
  @Override
  public void injectMembers(com.velnevel.FamilieJournal.jsapi.ReadingApi object) {
    supertype.injectMembers(object);
  }

}
