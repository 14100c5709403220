/*
 * Dagger factory that yields a CherrypicApi from two inputs: a Context and a
 * CherrypicAuthenticator, each read from its own provider and passed to the module's
 * providesCherrypicService. create builds the factory, and the static method runs the module call
 * directly.
 */
package com.pellavio.cherrypic.hilt;

import android.content.Context;

import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi;
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.authenticator.CherrypicAuthenticator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CherrypicModule_ProvidesCherrypicServiceFactory implements Factory<CherrypicApi> {
  private final CherrypicModule module;

  /**
   * This provider and authenticatorProvider below are both read on every get call.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<CherrypicAuthenticator> authenticatorProvider;

  public CherrypicModule_ProvidesCherrypicServiceFactory(CherrypicModule module,
      Provider<Context> applicationContextProvider,
      Provider<CherrypicAuthenticator> authenticatorProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  /**
   * Java evaluates arguments left to right, so the Context is fetched before the authenticator.
   * Any failure in the first provider means the second is never asked. Nothing is cached, so each
   * call reaches the module again.
   */
  @Override
  public CherrypicApi get() {
    return providesCherrypicService(module, applicationContextProvider.get(), authenticatorProvider.get());
  }

  public static CherrypicModule_ProvidesCherrypicServiceFactory create(CherrypicModule module,
      Provider<Context> applicationContextProvider,
      Provider<CherrypicAuthenticator> authenticatorProvider) {
    return new CherrypicModule_ProvidesCherrypicServiceFactory(module, applicationContextProvider, authenticatorProvider);
  }

  /**
   * A null API from the module becomes a NullPointerException through checkNotNullFromProvides.
   */
  public static CherrypicApi providesCherrypicService(CherrypicModule instance,
      Context applicationContext, CherrypicAuthenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(instance.providesCherrypicService(applicationContext, authenticator));
  }
}
