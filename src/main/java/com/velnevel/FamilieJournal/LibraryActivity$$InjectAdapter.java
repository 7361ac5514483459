/*
 * Dagger binding that creates LibraryActivity instances and fills their eight injected fields. It
 * then hands the same object to the PurchasingActivity members binding so that the fields declared
 * in the superclass are set as well. attach must run before getDependencies, get or injectMembers,
 * because it resolves each dependency by its key string and stores the binding in a field that is
 * null until then. getDependencies reports all nine bindings, including the superclass one, as
 * members-injection needs so the linker can validate and link the whole chain.
 */
package com.velnevel.FamilieJournal;

import com.velnevel.FamilieJournal.auth.AuthProgressDialogFactory;
import com.velnevel.FamilieJournal.auth.AuthenticationHandlerFactory;
import com.velnevel.FamilieJournal.configuration.SettingsService;
import com.velnevel.FamilieJournal.library.model.LibraryModel;
import com.velnevel.FamilieJournal.purchasing.PurchasingActivity;
import com.velnevel.FamilieJournal.utils.AssetUtils;
import com.velnevel.FamilieJournal.utils.DeviceUtils;
import com.velnevel.FamilieJournal.utils.ExternalIntentHandler;
import com.velnevel.FamilieJournal.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link LibraryActivity}'s members.
 */
public final class LibraryActivity$$InjectAdapter extends Binding<LibraryActivity> implements MembersInjector<LibraryActivity>, Provider<LibraryActivity> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<LibraryModel> _libraryModel;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<AuthenticationHandlerFactory> _authenticationHandlerFactory;
  private Binding<AuthProgressDialogFactory> _authProgressDialogFactory;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<AssetUtils> _assetUtils;
  /**
   * Binding for the injectable members of the superclass; it is never asked for a new instance and
   * is only used to inject into an existing activity.
   */
  private Binding<PurchasingActivity> supertype;

  public LibraryActivity$$InjectAdapter() {
    // The provider key is the class name and the members key adds the "members/" prefix; false
    // marks the binding as not a singleton, so each get constructs a new activity.
    super("com.velnevel.FamilieJournal.LibraryActivity", "members/com.velnevel.FamilieJournal.LibraryActivity", false, LibraryActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.velnevel.FamilieJournal.utils.DeviceUtils", LibraryActivity.class);
    _libraryModel = (Binding<LibraryModel>)linker.requestBinding("com.velnevel.FamilieJournal.library.model.LibraryModel", LibraryActivity.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>)linker.requestBinding("com.velnevel.FamilieJournal.utils.ExternalIntentHandler", LibraryActivity.class);
    _authenticationHandlerFactory = (Binding<AuthenticationHandlerFactory>)linker.requestBinding("com.velnevel.FamilieJournal.auth.AuthenticationHandlerFactory", LibraryActivity.class);
    _authProgressDialogFactory = (Binding<AuthProgressDialogFactory>)linker.requestBinding("com.velnevel.FamilieJournal.auth.AuthProgressDialogFactory", LibraryActivity.class);
    _networkUtils = (Binding<NetworkUtils>)linker.requestBinding("com.velnevel.FamilieJournal.utils.NetworkUtils", LibraryActivity.class);
    _settingsService = (Binding<SettingsService>)linker.requestBinding("com.velnevel.FamilieJournal.configuration.SettingsService", LibraryActivity.class);
    _assetUtils = (Binding<AssetUtils>)linker.requestBinding("com.velnevel.FamilieJournal.utils.AssetUtils", LibraryActivity.class);
    // This binding is requested by the "members/" key rather than a provider key, because only
    // field injection into an already created object is needed from PurchasingActivity.
    supertype = (Binding<PurchasingActivity>)linker.requestBinding("members/com.velnevel.FamilieJournal.purchasing.PurchasingActivity", LibraryActivity.class, false, true);
  }

  /**
   * Adds the bindings needed to inject this type's members, including its superclass.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_externalIntentHandler);
    injectMembersBindings.add(_authenticationHandlerFactory);
    injectMembersBindings.add(_authProgressDialogFactory);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_assetUtils);
    // Adding the superclass binding makes the linker check PurchasingActivity's own dependencies
    // together with this class's fields.
    injectMembersBindings.add(supertype);
  }

  @Override
  public LibraryActivity get() {
    LibraryActivity result = new LibraryActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LibraryActivity object) {
    // Each get returns the value the linked binding provides; whether that is a shared instance is
    // decided by the module that binds it, not here.
    object._deviceUtils = _deviceUtils.get();
    object._libraryModel = _libraryModel.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._authenticationHandlerFactory = _authenticationHandlerFactory.get();
    object._authProgressDialogFactory = _authProgressDialogFactory.get();
    object._networkUtils = _networkUtils.get();
    object._settingsService = _settingsService.get();
    object._assetUtils = _assetUtils.get();
    // Delegates to the PurchasingActivity members binding, which sets the fields declared in the
    // superclass on this same object.
    supertype.injectMembers(object);
  }
}
