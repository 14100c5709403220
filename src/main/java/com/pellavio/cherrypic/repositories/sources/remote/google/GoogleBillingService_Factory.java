/*
 * Constructs GoogleBillingService for Dagger from five dependencies: the application Context, the
 * user-info store, an Amplitude client, and the transaction and token repositories. Each
 * dependency is held as a Provider. get() resolves all five on every call and passes them in a
 * fixed order to newInstance, which invokes the constructor directly. create() returns a fresh
 * factory on each call rather than a shared singleton, because each factory carries its own
 * providers.
 */
package com.pellavio.cherrypic.repositories.sources.remote.google;

import android.content.Context;

import com.amplitude.android.Amplitude;
import com.pellavio.cherrypic.repositories.repo.TokenRepository;
import com.pellavio.cherrypic.repositories.repo.TransactionRepository;
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleBillingService_Factory implements Factory<GoogleBillingService> {
  private final Provider<Context> applicationContextProvider;

  /**
   * The CherrypicUserInfoImpl dependency is passed to the constructor parameter named userDefault.
   */
  private final Provider<CherrypicUserInfoImpl> userDefaultProvider;

  private final Provider<Amplitude> amplitudeProvider;

  private final Provider<TransactionRepository> transactionRepoProvider;

  private final Provider<TokenRepository> tokenRepoProvider;

  public GoogleBillingService_Factory(Provider<Context> applicationContextProvider,
      Provider<CherrypicUserInfoImpl> userDefaultProvider,
      Provider<Amplitude> amplitudeProvider,
      Provider<TransactionRepository> transactionRepoProvider,
      Provider<TokenRepository> tokenRepoProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.userDefaultProvider = userDefaultProvider;
    this.amplitudeProvider = amplitudeProvider;
    this.transactionRepoProvider = transactionRepoProvider;
    this.tokenRepoProvider = tokenRepoProvider;
  }

  @Override
  public GoogleBillingService get() {
    // The order matches newInstance's parameters, and all five types differ, so a misplaced
    // argument fails to compile instead of wiring in the wrong value.
    return newInstance(applicationContextProvider.get(), userDefaultProvider.get(), amplitudeProvider.get(), transactionRepoProvider.get(), tokenRepoProvider.get());
  }

  public static GoogleBillingService_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<CherrypicUserInfoImpl> userDefaultProvider,
      Provider<Amplitude> amplitudeProvider,
      Provider<TransactionRepository> transactionRepoProvider,
      Provider<TokenRepository> tokenRepoProvider) {
    return new GoogleBillingService_Factory(applicationContextProvider, userDefaultProvider, amplitudeProvider, transactionRepoProvider, tokenRepoProvider);
  }

  public static GoogleBillingService newInstance(Context applicationContext,
      CherrypicUserInfoImpl userDefault, Amplitude amplitude,
      TransactionRepository transactionRepo, TokenRepository tokenRepo) {
    return new GoogleBillingService(applicationContext, userDefault, amplitude, transactionRepo, tokenRepo);
  }
}
