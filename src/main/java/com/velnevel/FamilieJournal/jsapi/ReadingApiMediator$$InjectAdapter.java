/*
 * Supplies the members-only dependency binding for ReadingApiMediator. attach resolves one binding
 * for each injected API field, plus the members binding of JsApiMediator. getDependencies reports
 * all of them as members-injection prerequisites. injectMembers copies each resolved instance into
 * the matching field and then hands the object to the JsApiMediator binding. attach has to run
 * before the other two methods, because both read the bindings it stores.
 */
package com.velnevel.FamilieJournal.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code ReadingApiMediator}'s members.
 **/
public final class ReadingApiMediator$$InjectAdapter extends Binding<ReadingApiMediator>
        implements MembersInjector<ReadingApiMediator> {
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<ReadingApi> _readingApi;
  private Binding<FolioDataApi> _folioDataApi;
  private Binding<JsApiMediator> supertype;

  /** Constructor which sets the binding properties. */
  public ReadingApiMediator$$InjectAdapter() {
    // The provide key is null and only the members key is given, so this binding can fill an
    // existing ReadingApiMediator but cannot construct one; false marks it as not a singleton.
    super(null, "members/com.velnevel.FamilieJournal.jsapi.ReadingApiMediator", false, ReadingApiMediator.class);
  }

  /** Links to the class dependencies. */
  @Override public void attach(Linker linker) {
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("com.velnevel.FamilieJournal.jsapi.TransactionApi", ReadingApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("com.velnevel.FamilieJournal.jsapi.DialogApi", ReadingApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.velnevel.FamilieJournal.jsapi.DeviceApi", ReadingApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("com.velnevel.FamilieJournal.jsapi.ConfigurationApi", ReadingApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("com.velnevel.FamilieJournal.jsapi.AnalyticsApi", ReadingApiMediator.class);
    _readingApi = (Binding<ReadingApi>) linker.requestBinding("com.velnevel.FamilieJournal.jsapi.ReadingApi", ReadingApiMediator.class);
    _folioDataApi = (Binding<FolioDataApi>) linker.requestBinding("com.velnevel.FamilieJournal.jsapi.FolioDataApi", ReadingApiMediator.class);
    // Unlike the seven field lookups, this one asks for the superclass's members binding, which
    // fills fields declared on JsApiMediator rather than supplying an instance.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/com.velnevel.FamilieJournal.jsapi.JsApiMediator", ReadingApiMediator.class, false, true);
  }

  /** Sets up the ReferenceTable entries for prerequisites. */
  @Override public void getDependencies(
      Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // All eight bindings go into the members-injection set and none into the get set, since this
    // binding never constructs the mediator.
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(_readingApi);
    injectMembersBindings.add(_folioDataApi);
    injectMembersBindings.add(supertype);
  }

  /** Injects any member fields on the given object. */
  @Override public void injectMembers(ReadingApiMediator object) {
    // Each field receives whatever its binding's get returns; the subclass fields are filled
    // first, and the superclass binding runs last.
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    object._readingApi = _readingApi.get();
    object._folioDataApi = _folioDataApi.get();
    supertype.injectMembers(object);
  }

}
