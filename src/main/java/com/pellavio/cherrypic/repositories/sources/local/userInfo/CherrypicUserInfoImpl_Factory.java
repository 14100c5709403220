/*
 * Builds CherrypicUserInfoImpl objects for Dagger from four dependencies: the remote API, the
 * color manager, an Amplitude client and the application Context. The factory holds one Provider
 * per dependency. Each get() call pulls a value from every provider and passes them to
 * newInstance, which calls the constructor. The factory caches no instance, so each get()
 * constructs a new one.
 */
package com.pellavio.cherrypic.repositories.sources.local.userInfo;

import android.content.Context;

import com.amplitude.android.Amplitude;
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl;
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CherrypicUserInfoImpl_Factory implements Factory<CherrypicUserInfoImpl> {
  private final Provider<CherrypicApi> apiProvider;

  private final Provider<CherrypicColorManagerImpl> colorManagerProvider;

  private final Provider<Amplitude> amplitudeProvider;

  private final Provider<Context> appContextProvider;

  public CherrypicUserInfoImpl_Factory(Provider<CherrypicApi> apiProvider,
      Provider<CherrypicColorManagerImpl> colorManagerProvider,
      Provider<Amplitude> amplitudeProvider, Provider<Context> appContextProvider) {
    this.apiProvider = apiProvider;
    this.colorManagerProvider = colorManagerProvider;
    this.amplitudeProvider = amplitudeProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public CherrypicUserInfoImpl get() {
    // Providers are read here, at call time, not when the factory is built, so each get() receives
    // whatever the providers hand out at that moment.
    return newInstance(apiProvider.get(), colorManagerProvider.get(), amplitudeProvider.get(), appContextProvider.get());
  }

  public static CherrypicUserInfoImpl_Factory create(Provider<CherrypicApi> apiProvider,
      Provider<CherrypicColorManagerImpl> colorManagerProvider,
      Provider<Amplitude> amplitudeProvider, Provider<Context> appContextProvider) {
    return new CherrypicUserInfoImpl_Factory(apiProvider, colorManagerProvider, amplitudeProvider, appContextProvider);
  }

  public static CherrypicUserInfoImpl newInstance(CherrypicApi api,
      CherrypicColorManagerImpl colorManager, Amplitude amplitude, Context appContext) {
    return new CherrypicUserInfoImpl(api, colorManager, amplitude, appContext);
  }
}
