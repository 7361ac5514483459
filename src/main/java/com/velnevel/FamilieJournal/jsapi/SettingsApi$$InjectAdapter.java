package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code SettingsApi}'s members.
 **/
public final class SettingsApi$$InjectAdapter extends Binding<SettingsApi>
        implements MembersInjector<SettingsApi>, Provider<SettingsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  /** Constructor which sets the binding properties. */
  public SettingsApi$$InjectAdapter() {
    // This has both a provide key and a members key, because SettingsApi has an @Inject
    // constructor. The false flag means every get() builds a new instance.
    super("com.velnevel.FamilieJournal.jsapi.SettingsApi", "members/com.velnevel.FamilieJournal.jsapi.SettingsApi", false, SettingsApi.class);
  }

  /** Links to the class dependencies. */
  @Override public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("com.velnevel.FamilieJournal.analytics.TrackerService", SettingsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.velnevel.FamilieJournal.jsapi.JsApiService", SettingsApi.class, false, true);
  }

  /** Sets up the ReferenceTable entries for prerequisites. */
  @Override public void getDependencies(
      Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // TrackerService is a get dependency because it is a constructor argument. The supertype is
    // only a members dependency.
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  /** Constructs a new instance of this class. */
  @Override public SettingsApi get() {
    // The constructor runs first and member injection after it. So JsApiService's injected fields
    // are not yet set while the SettingsApi constructor runs.
    SettingsApi result = new SettingsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  /** Injects any member fields on the given object. */
  @Override public void injectMembers(SettingsApi object) {
    // SettingsApi declares no injected fields of its own. Only the base class's fields are filled.
    supertype.injectMembers(object);
  }

}
