/*
 * Exposes KeyModule.provide() to Dagger as a Factory<String> through one lazily created shared
 * instance.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.myParty;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyPartyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyPartyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null. KeyModule.provide()
    // returns a string literal, so the check always passes.
    return Preconditions.checkNotNullFromProvides(MyPartyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyPartyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyPartyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
