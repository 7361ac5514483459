/*
 * Fills the injected fields of an existing LibraryApiMediator. attach resolves one binding for
 * each of the eight services plus the JsApiMediator members binding, getDependencies reports them
 * all as member dependencies, and injectMembers assigns the services first and then lets the
 * superclass binding fill `_threadUtils`.
 */
package com.velnevel.FamilieJournal.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of com.velnevel.FamilieJournal.jsapi.LibraryApiMediator.  Injects
 * dependencies into the superclass JsApiMediator.
 */
public final class LibraryApiMediator$$InjectAdapter extends Binding<LibraryApiMediator> implements MembersInjector<LibraryApiMediator> {
  /**
   * Each field holds the binding for the LibraryApiMediator field of the same name; attach sets
   * them, and injectMembers reads them.
   */
  private Binding<AuthenticationApi> _authenticationApi;
  private Binding<LibraryApi> _libraryApi;
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<SettingsApi> _settingsApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<JsApiMediator> supertype;

  public LibraryApiMediator$$InjectAdapter() {
    // The null provide key means this binding only injects into a mediator built with `new`, which
    // matches the mediator's constructor taking a WebView that comes from outside the graph.
    super(null, "members/com.velnevel.FamilieJournal.jsapi.LibraryApiMediator", false, com.velnevel.FamilieJournal.jsapi.LibraryApiMediator.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _authenticationApi = (Binding<AuthenticationApi>)linker.requestBinding("com.velnevel.FamilieJournal.jsapi.AuthenticationApi", com.velnevel.FamilieJournal.jsapi.LibraryApiMediator.class);
    _libraryApi = (Binding<LibraryApi>)linker.requestBinding("com.velnevel.FamilieJournal.jsapi.LibraryApi", com.velnevel.FamilieJournal.jsapi.LibraryApiMediator.class);
    _transactionApi = (Binding<TransactionApi>)linker.requestBinding("com.velnevel.FamilieJournal.jsapi.TransactionApi", com.velnevel.FamilieJournal.jsapi.LibraryApiMediator.class);
    _dialogApi = (Binding<DialogApi>)linker.requestBinding("com.velnevel.FamilieJournal.jsapi.DialogApi", com.velnevel.FamilieJournal.jsapi.LibraryApiMediator.class);
    _deviceApi = (Binding<DeviceApi>)linker.requestBinding("com.velnevel.FamilieJournal.jsapi.DeviceApi", com.velnevel.FamilieJournal.jsapi.LibraryApiMediator.class);
    _settingsApi = (Binding<SettingsApi>)linker.requestBinding("com.velnevel.FamilieJournal.jsapi.SettingsApi", com.velnevel.FamilieJournal.jsapi.LibraryApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>)linker.requestBinding("com.velnevel.FamilieJournal.jsapi.ConfigurationApi", com.velnevel.FamilieJournal.jsapi.LibraryApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>)linker.requestBinding("com.velnevel.FamilieJournal.jsapi.AnalyticsApi", com.velnevel.FamilieJournal.jsapi.LibraryApiMediator.class);
    // The superclass members binding covers the fields JsApiMediator declares itself, currently
    // `_threadUtils`.
    supertype = (Binding<JsApiMediator>)linker.requestBinding("members/com.velnevel.FamilieJournal.jsapi.JsApiMediator", com.velnevel.FamilieJournal.jsapi.LibraryApiMediator.class, false, true);
  }

  /**
   * Returns the binding's member dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a member injection; the mediator is never constructed by the graph, so
    // getBindings gets nothing.
    injectMembersBindings.add(_authenticationApi);
    injectMembersBindings.add(_libraryApi);
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_settingsApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any member fields annotated with @Inject for this object.
   */
  @Override
  public void injectMembers(com.velnevel.FamilieJournal.jsapi.LibraryApiMediator object) {
    // Each get() returns that binding's instance, so services whose classes are marked @Singleton,
    // such as LibraryApi, are shared with every other mediator the graph injects.
    object._authenticationApi = _authenticationApi.get();
    object._libraryApi = _libraryApi.get();
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._settingsApi = _settingsApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    // Runs last, so the subclass fields are assigned before the superclass's own fields.
    supertype.injectMembers(object);
  }

}
