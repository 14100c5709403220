/*
 * Exposes the PartyHomeViewModel key string as a Dagger Factory: get() delegates to provide(),
 * which calls KeyModule.provide and rejects a null result via checkNotNullFromProvides.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyHome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartyHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PartyHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PartyHomeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on the first call to create(), after which the one stateless instance is reused.
   */
  private static final class InstanceHolder {
    private static final PartyHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PartyHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
