/*
 * Dagger binding for AuthenticationApi. attach looks up the AuthenticationProvider binding and the
 * JsApiService members injector, and getDependencies hands both to the graph. get passes the
 * provider to the constructor, then runs supertype member injection on the new object. The fields
 * are usable only after attach.
 */
package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.auth.AuthenticationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi> implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {

  private Binding<AuthenticationProvider> authenticationProvider;
  private Binding<JsApiService> supertype;

  public AuthenticationApi$$InjectAdapter() {
    // The true flag makes the graph keep a single AuthenticationApi, in line with its @Singleton
    // annotation.
    super("com.velnevel.FamilieJournal.jsapi.AuthenticationApi", "members/com.velnevel.FamilieJournal.jsapi.AuthenticationApi", true, AuthenticationApi.class);
  }

  @Override
  public void attach(Linker linker) {
    authenticationProvider = (Binding<AuthenticationProvider>)linker.requestBinding("com.velnevel.FamilieJournal.auth.AuthenticationProvider", AuthenticationApi.class);
    supertype = (Binding<JsApiService>)linker.requestBinding("members/com.velnevel.FamilieJournal.jsapi.JsApiService", AuthenticationApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(authenticationProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AuthenticationApi get() {
    // Construction comes first, so the superclass members are injected into a fully built object.
    AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AuthenticationApi object) {
    supertype.injectMembers(object);
  }

}
