/*
 * Dagger binding that creates DeviceApi from three injected services. attach requests the
 * DeviceUtils, NetworkUtils and PurchasingServiceFactory bindings along with the JsApiService
 * members injector. getDependencies lists the three as get dependencies and the supertype as a
 * members dependency. get constructs the object and then runs superclass member injection on it,
 * and attach has to run first, because every field is null until then.
 */
package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.purchasing.PurchasingServiceFactory;
import com.velnevel.FamilieJournal.utils.DeviceUtils;
import com.velnevel.FamilieJournal.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi> implements MembersInjector<DeviceApi>, Provider<DeviceApi> {

  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;
  private Binding<JsApiService> supertype;

  public DeviceApi$$InjectAdapter() {
    // The true flag keeps a single DeviceApi in the graph, matching its @Singleton annotation.
    super("com.velnevel.FamilieJournal.jsapi.DeviceApi", "members/com.velnevel.FamilieJournal.jsapi.DeviceApi", true, DeviceApi.class);
  }

  @Override
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.velnevel.FamilieJournal.utils.DeviceUtils", DeviceApi.class);
    networkUtils = (Binding<NetworkUtils>)linker.requestBinding("com.velnevel.FamilieJournal.utils.NetworkUtils", DeviceApi.class);
    purchasingServiceFactory = (Binding<PurchasingServiceFactory>)linker.requestBinding("com.velnevel.FamilieJournal.purchasing.PurchasingServiceFactory", DeviceApi.class);
    supertype = (Binding<JsApiService>)linker.requestBinding("members/com.velnevel.FamilieJournal.jsapi.JsApiService", DeviceApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(networkUtils);
    getBindings.add(purchasingServiceFactory);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DeviceApi get() {
    // The three provider results are passed in the constructor's order: device, network, then
    // purchasing.
    DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeviceApi object) {
    supertype.injectMembers(object);
  }

}
