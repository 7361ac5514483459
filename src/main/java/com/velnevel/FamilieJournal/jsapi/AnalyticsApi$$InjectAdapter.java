/*
 * Dagger binding that builds AnalyticsApi. attach resolves the TrackerService binding and the
 * members injector for JsApiService, and getDependencies reports both to the graph. get constructs
 * the object with the tracker and then runs the supertype's member injection. attach must run
 * before get or injectMembers, because both fields stay null until then.
 */
package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi> implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi> {

  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public AnalyticsApi$$InjectAdapter() {
    // The true flag marks the binding as a singleton, which matches the @Singleton annotation on
    // AnalyticsApi.
    super("com.velnevel.FamilieJournal.jsapi.AnalyticsApi", "members/com.velnevel.FamilieJournal.jsapi.AnalyticsApi", true, AnalyticsApi.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>)linker.requestBinding("com.velnevel.FamilieJournal.analytics.TrackerService", AnalyticsApi.class);
    supertype = (Binding<JsApiService>)linker.requestBinding("members/com.velnevel.FamilieJournal.jsapi.JsApiService", AnalyticsApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AnalyticsApi get() {
    AnalyticsApi result = new AnalyticsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AnalyticsApi object) {
    supertype.injectMembers(object);
  }

}
