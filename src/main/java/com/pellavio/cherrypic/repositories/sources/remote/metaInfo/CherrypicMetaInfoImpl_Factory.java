/*
 * Creates CherrypicMetaInfoImpl objects for Dagger from the remote API and the application
 * Context. Both providers are resolved on every get() and passed to the constructor through
 * newInstance, and nothing is cached between calls.
 */
package com.pellavio.cherrypic.repositories.sources.remote.metaInfo;

import android.content.Context;

import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CherrypicMetaInfoImpl_Factory implements Factory<CherrypicMetaInfoImpl> {
  private final Provider<CherrypicApi> apiProvider;

  private final Provider<Context> appContextProvider;

  public CherrypicMetaInfoImpl_Factory(Provider<CherrypicApi> apiProvider,
      Provider<Context> appContextProvider) {
    this.apiProvider = apiProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public CherrypicMetaInfoImpl get() {
    return newInstance(apiProvider.get(), appContextProvider.get());
  }

  public static CherrypicMetaInfoImpl_Factory create(Provider<CherrypicApi> apiProvider,
      Provider<Context> appContextProvider) {
    return new CherrypicMetaInfoImpl_Factory(apiProvider, appContextProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold both dependencies.
   */
  public static CherrypicMetaInfoImpl newInstance(CherrypicApi api, Context appContext) {
    return new CherrypicMetaInfoImpl(api, appContext);
  }
}
