/*
 * Supplies the PartyRewardViewModel key string as a Dagger Factory: get() and the static provide()
 * both return KeyModule.provide's value, and checkNotNullFromProvides rejects a null result.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartyRewardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PartyRewardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PartyRewardViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on the first create() call, giving one shared stateless
   * factory without explicit locking.
   */
  private static final class InstanceHolder {
    private static final PartyRewardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PartyRewardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
