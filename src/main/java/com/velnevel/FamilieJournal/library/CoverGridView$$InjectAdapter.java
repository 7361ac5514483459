/*
 * Supplies the members-only binding that fills CoverGridView's four injected fields. attach
 * resolves a binding for each field, getDependencies lists them as members-injection
 * prerequisites, and injectMembers assigns each field from its binding. attach has to run before
 * the other two methods, which read the bindings it stores. No superclass binding is requested, so
 * only fields declared on CoverGridView itself are filled.
 */
package com.velnevel.FamilieJournal.library;

import com.velnevel.FamilieJournal.configuration.SettingsService;
import com.velnevel.FamilieJournal.library.model.LibraryModel;
import com.velnevel.FamilieJournal.utils.AssetUtils;
import com.velnevel.FamilieJournal.utils.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code CoverGridView}'s members.
 **/
public final class CoverGridView$$InjectAdapter extends Binding<CoverGridView>
        implements MembersInjector<CoverGridView> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<AssetUtils> _assetUtils;

  /** Constructor which sets the binding properties. */
  public CoverGridView$$InjectAdapter() {
    // The provide key is null because the grid view is created by the layout system and injects
    // itself from its constructor; this binding never builds one.
    super(null, "members/com.velnevel.FamilieJournal.library.CoverGridView", false, CoverGridView.class);
  }

  /** Links to the class dependencies. */
  @Override public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.velnevel.FamilieJournal.utils.DeviceUtils", CoverGridView.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.velnevel.FamilieJournal.configuration.SettingsService", CoverGridView.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.velnevel.FamilieJournal.library.model.LibraryModel", CoverGridView.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("com.velnevel.FamilieJournal.utils.AssetUtils", CoverGridView.class);
  }

  /** Sets up the ReferenceTable entries for prerequisites. */
  @Override public void getDependencies(
      Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into the get set, since the binding never constructs a CoverGridView.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_assetUtils);
  }

  /** Injects any member fields on the given object. */
  @Override public void injectMembers(CoverGridView object) {
    // CoverGridView's constructors call the application graph's inject before reading these
    // fields, so each must be filled here first.
    object._deviceUtils = _deviceUtils.get();
    object._settingsService = _settingsService.get();
    object._libraryModel = _libraryModel.get();
    object._assetUtils = _assetUtils.get();
  }

}
