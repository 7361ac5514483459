/*
 * Builds LibraryApi instances for the dependency graph. attach looks up the LibraryModel binding
 * and the FolioApiService members binding, getDependencies reports the model as a constructor
 * dependency and the superclass members as injection dependencies, and get constructs a LibraryApi
 * with the model and then fills the inherited injected fields.
 */
package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for com.velnevel.FamilieJournal.jsapi.LibraryApi.  Injects
 * dependencies into the superclass FolioApiService.
 */
public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi> implements Provider<LibraryApi>, MembersInjector<LibraryApi> {
  private Binding<LibraryModel> libraryModel;
  private Binding<FolioApiService> supertype;

  public LibraryApi$$InjectAdapter() {
    // Both a provide key and a members key are given, so this binding can create instances as well
    // as inject existing ones; true marks it as a singleton, matching the @Singleton on
    // LibraryApi.
    super("com.velnevel.FamilieJournal.jsapi.LibraryApi", "members/com.velnevel.FamilieJournal.jsapi.LibraryApi", true, com.velnevel.FamilieJournal.jsapi.LibraryApi.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    libraryModel = (Binding<LibraryModel>)linker.requestBinding("com.velnevel.FamilieJournal.library.model.LibraryModel", com.velnevel.FamilieJournal.jsapi.LibraryApi.class);
    // LibraryApi has no injected fields of its own, so only the superclass's members binding is
    // needed for member injection.
    supertype = (Binding<FolioApiService>)linker.requestBinding("members/com.velnevel.FamilieJournal.jsapi.FolioApiService", com.velnevel.FamilieJournal.jsapi.LibraryApi.class, false, true);
  }

  /**
   * Returns the binding's member dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The model is passed to the constructor, so it goes into getBindings, while the superclass
    // binding is only used to inject fields afterwards.
    getBindings.add(libraryModel);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-initialized instance of this binding.
   */
  @Override
  public com.velnevel.FamilieJournal.jsapi.LibraryApi get() {
    // The constructor runs first, so the inherited injected fields are still unset inside
    // LibraryApi's constructor and are filled only by injectMembers on the next line.
    com.velnevel.FamilieJournal.jsapi.LibraryApi result = new com.velnevel.FamilieJournal.jsapi.LibraryApi(libraryModel.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with @Inject for this object.
   */
  @Override
  public void injectMembers(com.velnevel.FamilieJournal.jsapi.LibraryApi object) {
    supertype.injectMembers(object);
  }

}
