/*
 * Builds CherrypicAuthenticator objects for Dagger from the token repository and the
 * authentication API. get() resolves both providers each time it is called and hands the values to
 * newInstance, which calls the constructor, so every call yields a new authenticator.
 */
package com.pellavio.cherrypic.repositories.sources.remote.retrofit.authenticator;

import com.pellavio.cherrypic.repositories.repo.TokenRepository;
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicAuthApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CherrypicAuthenticator_Factory implements Factory<CherrypicAuthenticator> {
  private final Provider<TokenRepository> tokenRepoProvider;

  /**
   * Typed for CherrypicAuthApi, not the CherrypicApi used by the other factories here.
   */
  private final Provider<CherrypicAuthApi> apiProvider;

  public CherrypicAuthenticator_Factory(Provider<TokenRepository> tokenRepoProvider,
      Provider<CherrypicAuthApi> apiProvider) {
    this.tokenRepoProvider = tokenRepoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CherrypicAuthenticator get() {
    return newInstance(tokenRepoProvider.get(), apiProvider.get());
  }

  public static CherrypicAuthenticator_Factory create(Provider<TokenRepository> tokenRepoProvider,
      Provider<CherrypicAuthApi> apiProvider) {
    return new CherrypicAuthenticator_Factory(tokenRepoProvider, apiProvider);
  }

  public static CherrypicAuthenticator newInstance(TokenRepository tokenRepo,
      CherrypicAuthApi api) {
    return new CherrypicAuthenticator(tokenRepo, api);
  }
}
