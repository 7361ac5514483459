/*
 * Fills the injected ThreadUtils field of an existing JsApiMediator. attach resolves the
 * ThreadUtils binding from the linker, getDependencies reports it as a member dependency, and
 * injectMembers copies its instance into the mediator's field, so attach must run before
 * injectMembers.
 */
package com.velnevel.FamilieJournal.jsapi;

import com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members of com.velnevel.FamilieJournal.jsapi.JsApiMediator.
 */
public final class JsApiMediator$$InjectAdapter extends Binding<JsApiMediator> implements MembersInjector<JsApiMediator> {
  private Binding<ThreadUtils> _threadUtils;

  public JsApiMediator$$InjectAdapter() {
    // The provide key is null, so this binding can only inject members into a mediator that
    // already exists and cannot construct one; the false marks it as not a singleton.
    super(null, "members/com.velnevel.FamilieJournal.jsapi.JsApiMediator", false, com.velnevel.FamilieJournal.jsapi.JsApiMediator.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _threadUtils = (Binding<ThreadUtils>)linker.requestBinding("com.velnevel.FamilieJournal.utils.concurrent.ThreadUtils", com.velnevel.FamilieJournal.jsapi.JsApiMediator.class);
  }

  /**
   * Returns the binding's member dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_threadUtils);
  }

  /**
   * Injects any member fields annotated with @Inject for this object.
   */
  @Override
  public void injectMembers(com.velnevel.FamilieJournal.jsapi.JsApiMediator object) {
    // The mediator's `_threadUtils` field is package-visible, so this binding in the same package
    // can assign it directly.
    object._threadUtils = _threadUtils.get();
  }

}
