/*
 * Fills the six injected fields of a MainActivity from Dagger providers. The constructor, or
 * create, only stores one Provider per dependency. injectMembers then calls get on each provider
 * in a fixed order and passes each result to a static setter, which writes the matching field
 * directly. The fields are assigned from another class, so Java requires them to be neither
 * private nor final.
 */
package com.pellavio.cherrypic.application.activity;

import com.amplitude.android.Amplitude;
import com.pellavio.cherrypic.repositories.repo.AccountRepository;
import com.pellavio.cherrypic.repositories.repo.TokenRepository;
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl;
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService;
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so each injectMembers call asks for its values again.
 * Whether the same object comes back each time depends on the scope of the provider.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TokenRepository> tokenRepoProvider;

  private final Provider<AccountRepository> accountRepoProvider;

  private final Provider<GoogleBillingService> googleBillingServiceProvider;

  private final Provider<Amplitude> amplitudeProvider;

  private final Provider<CherrypicUserInfoImpl> userDefaultProvider;

  private final Provider<CherrypicMetaInfoImpl> metaInfoProvider;

  public MainActivity_MembersInjector(Provider<TokenRepository> tokenRepoProvider,
      Provider<AccountRepository> accountRepoProvider,
      Provider<GoogleBillingService> googleBillingServiceProvider,
      Provider<Amplitude> amplitudeProvider, Provider<CherrypicUserInfoImpl> userDefaultProvider,
      Provider<CherrypicMetaInfoImpl> metaInfoProvider) {
    this.tokenRepoProvider = tokenRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.googleBillingServiceProvider = googleBillingServiceProvider;
    this.amplitudeProvider = amplitudeProvider;
    this.userDefaultProvider = userDefaultProvider;
    this.metaInfoProvider = metaInfoProvider;
  }

  /**
   * Only forwards to the constructor and calls no provider. No dependency is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<MainActivity> create(Provider<TokenRepository> tokenRepoProvider,
      Provider<AccountRepository> accountRepoProvider,
      Provider<GoogleBillingService> googleBillingServiceProvider,
      Provider<Amplitude> amplitudeProvider, Provider<CherrypicUserInfoImpl> userDefaultProvider,
      Provider<CherrypicMetaInfoImpl> metaInfoProvider) {
    return new MainActivity_MembersInjector(tokenRepoProvider, accountRepoProvider, googleBillingServiceProvider, amplitudeProvider, userDefaultProvider, metaInfoProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Providers are queried one at a time in this order. If a get throws, the fields set before it
    // keep their new values and the later fields are left untouched.
    injectTokenRepo(instance, tokenRepoProvider.get());
    injectAccountRepo(instance, accountRepoProvider.get());
    injectGoogleBillingService(instance, googleBillingServiceProvider.get());
    injectAmplitude(instance, amplitudeProvider.get());
    injectUserDefault(instance, userDefaultProvider.get());
    injectMetaInfo(instance, metaInfoProvider.get());
  }

  /**
   * Assigns the field with no null check, so a null argument leaves the field null.
   */
  public static void injectTokenRepo(MainActivity instance, TokenRepository tokenRepo) {
    instance.tokenRepo = tokenRepo;
  }

  public static void injectAccountRepo(MainActivity instance, AccountRepository accountRepo) {
    instance.accountRepo = accountRepo;
  }

  public static void injectGoogleBillingService(MainActivity instance,
      GoogleBillingService googleBillingService) {
    instance.googleBillingService = googleBillingService;
  }

  public static void injectAmplitude(MainActivity instance, Amplitude amplitude) {
    instance.amplitude = amplitude;
  }

  public static void injectUserDefault(MainActivity instance, CherrypicUserInfoImpl userDefault) {
    instance.userDefault = userDefault;
  }

  public static void injectMetaInfo(MainActivity instance, CherrypicMetaInfoImpl metaInfo) {
    instance.metaInfo = metaInfo;
  }
}
