/*
 * Dagger factory that yields a CherrypicAuthApi by handing a Context from
 * applicationContextProvider to the module's providesCherryAuthService. Unlike the CherrypicApi
 * factory, it takes no authenticator.
 */
package com.pellavio.cherrypic.hilt;

import android.content.Context;

import com.pellavio.cherrypic.repositories.sources.remote.CherrypicAuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CherrypicModule_ProvidesCherryAuthServiceFactory implements Factory<CherrypicAuthApi> {
  private final CherrypicModule module;

  private final Provider<Context> applicationContextProvider;

  public CherrypicModule_ProvidesCherryAuthServiceFactory(CherrypicModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * Each call fetches the Context again and calls the module again. This factory keeps no result.
   */
  @Override
  public CherrypicAuthApi get() {
    return providesCherryAuthService(module, applicationContextProvider.get());
  }

  public static CherrypicModule_ProvidesCherryAuthServiceFactory create(CherrypicModule module,
      Provider<Context> applicationContextProvider) {
    return new CherrypicModule_ProvidesCherryAuthServiceFactory(module, applicationContextProvider);
  }

  /**
   * checkNotNullFromProvides converts a null API from the module into a NullPointerException, so
   * callers never receive null.
   */
  public static CherrypicAuthApi providesCherryAuthService(CherrypicModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.providesCherryAuthService(applicationContext));
  }
}
