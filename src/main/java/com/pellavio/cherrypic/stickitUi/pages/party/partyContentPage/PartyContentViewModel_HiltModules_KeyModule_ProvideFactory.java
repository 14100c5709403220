/*
 * Wraps the PartyContentViewModel key string as a Dagger Factory: get() and the static provide()
 * both return KeyModule.provide's value, and checkNotNullFromProvides rejects a null result.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PartyContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PartyContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PartyContentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initialises this nested holder on the first call to create(), and that single
   * stateless factory is then shared by all later calls.
   */
  private static final class InstanceHolder {
    private static final PartyContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PartyContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
