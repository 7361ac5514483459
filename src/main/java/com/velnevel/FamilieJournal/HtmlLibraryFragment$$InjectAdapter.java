/*
 * Dagger binding that creates HtmlLibraryFragment instances and fills their three injected service
 * fields. attach must run before the other methods, because it looks up each dependency binding by
 * its fully qualified type name and stores it in the matching field, which stays null until then.
 * getDependencies reports those same bindings as members-injection needs so the linker can check
 * and link them. get constructs a fragment and passes it to injectMembers, which copies each
 * binding's value into the field of the same name.
 */
package com.velnevel.FamilieJournal;

import com.velnevel.FamilieJournal.analytics.TrackerServiceUtils;
import com.velnevel.FamilieJournal.configuration.SettingsService;
import com.velnevel.FamilieJournal.utils.PreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link HtmlLibraryFragment}'s members.
 */
public final class HtmlLibraryFragment$$InjectAdapter extends Binding<HtmlLibraryFragment> implements MembersInjector<HtmlLibraryFragment>, Provider<HtmlLibraryFragment> {
  private Binding<PreferencesService> _preferencesService;
  private Binding<SettingsService> _settingsService;
  private Binding<TrackerServiceUtils> _trackerServiceUtils;

  public HtmlLibraryFragment$$InjectAdapter() {
    // The provider key is the class name and the members key is the same name with a "members/"
    // prefix; false marks the binding as not a singleton, so each get builds a new fragment.
    super("com.velnevel.FamilieJournal.HtmlLibraryFragment", "members/com.velnevel.FamilieJournal.HtmlLibraryFragment", false, HtmlLibraryFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each key string must equal the field type's fully qualified name, or the linker cannot
    // resolve the binding; HtmlLibraryFragment.class is recorded as the object that needs it.
    _preferencesService = (Binding<PreferencesService>)linker.requestBinding("com.velnevel.FamilieJournal.utils.PreferencesService", HtmlLibraryFragment.class);
    _settingsService = (Binding<SettingsService>)linker.requestBinding("com.velnevel.FamilieJournal.configuration.SettingsService", HtmlLibraryFragment.class);
    _trackerServiceUtils = (Binding<TrackerServiceUtils>)linker.requestBinding("com.velnevel.FamilieJournal.analytics.TrackerServiceUtils", HtmlLibraryFragment.class);
  }

  /**
   * Adds the bindings needed to inject this type's members.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_preferencesService);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_trackerServiceUtils);
  }

  @Override
  public HtmlLibraryFragment get() {
    HtmlLibraryFragment result = new HtmlLibraryFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HtmlLibraryFragment object) {
    // Each get returns whatever the linked binding provides; calling this before attach fails
    // because the binding fields are still null.
    object._preferencesService = _preferencesService.get();
    object._settingsService = _settingsService.get();
    object._trackerServiceUtils = _trackerServiceUtils.get();
  }
}
