/*
 * Dagger binding for ConfigurationApi. attach requests the DeviceUtils and ExternalIntentHandler
 * bindings plus the JsApiService members injector. getDependencies reports the two constructor
 * bindings as get dependencies and the supertype as a members dependency. get builds the object
 * and then injects the superclass members, and any request made before attach would hit null
 * fields.
 */
package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.utils.DeviceUtils;
import com.velnevel.FamilieJournal.utils.ExternalIntentHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi> implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi> {

  private Binding<DeviceUtils> deviceUtils;
  private Binding<ExternalIntentHandler> externalIntentHandler;
  private Binding<JsApiService> supertype;

  public ConfigurationApi$$InjectAdapter() {
    // The false flag leaves this binding unscoped, matching ConfigurationApi having no @Singleton,
    // so the graph may create a fresh instance for each request.
    super("com.velnevel.FamilieJournal.jsapi.ConfigurationApi", "members/com.velnevel.FamilieJournal.jsapi.ConfigurationApi", false, ConfigurationApi.class);
  }

  @Override
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.velnevel.FamilieJournal.utils.DeviceUtils", ConfigurationApi.class);
    externalIntentHandler = (Binding<ExternalIntentHandler>)linker.requestBinding("com.velnevel.FamilieJournal.utils.ExternalIntentHandler", ConfigurationApi.class);
    supertype = (Binding<JsApiService>)linker.requestBinding("members/com.velnevel.FamilieJournal.jsapi.JsApiService", ConfigurationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(externalIntentHandler);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConfigurationApi get() {
    // Argument order must match the constructor: device utilities first, then the intent handler.
    ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConfigurationApi object) {
    supertype.injectMembers(object);
  }

}
