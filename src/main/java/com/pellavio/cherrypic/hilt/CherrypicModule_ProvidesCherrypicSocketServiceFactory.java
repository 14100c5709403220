/*
 * Dagger factory that yields a CherrypicSocketApi straight from the module's
 * providesCherrypicSocketService. It needs no other dependencies, so only the module is held.
 */
package com.pellavio.cherrypic.hilt;

import com.pellavio.cherrypic.repositories.sources.remote.CherrypicSocketApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CherrypicModule_ProvidesCherrypicSocketServiceFactory implements Factory<CherrypicSocketApi> {
  private final CherrypicModule module;

  public CherrypicModule_ProvidesCherrypicSocketServiceFactory(CherrypicModule module) {
    this.module = module;
  }

  /**
   * Each call runs the module method again. No instance is kept here.
   */
  @Override
  public CherrypicSocketApi get() {
    return providesCherrypicSocketService(module);
  }

  public static CherrypicModule_ProvidesCherrypicSocketServiceFactory create(
      CherrypicModule module) {
    return new CherrypicModule_ProvidesCherrypicSocketServiceFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException through checkNotNullFromProvides.
   */
  public static CherrypicSocketApi providesCherrypicSocketService(CherrypicModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCherrypicSocketService());
  }
}
