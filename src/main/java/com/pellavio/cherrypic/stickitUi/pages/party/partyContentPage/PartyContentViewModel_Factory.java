/*
 * Builds PartyContentViewModel objects for Dagger. The constructor stores four providers, and each
 * get() call asks every provider for a value and passes the four results to the view model
 * constructor through newInstance. create() is the static entry point for making the factory from
 * providers, while newInstance serves callers that already hold the dependencies.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage;

import android.content.Context;

import com.pellavio.cherrypic.repositories.repo.PartyRepository;
import com.pellavio.cherrypic.repositories.repo.TokenRepository;
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartyContentViewModel_Factory implements Factory<PartyContentViewModel> {
  /**
   * Kept as a provider rather than a resolved value, so each get() asks again and receives
   * whatever instance the graph's scoping hands out.
   */
  private final Provider<CherrypicUserInfoImpl> userInfoProvider;

  private final Provider<TokenRepository> tokenRepoProvider;

  private final Provider<PartyRepository> partyRepoProvider;

  private final Provider<Context> appContextProvider;

  public PartyContentViewModel_Factory(Provider<CherrypicUserInfoImpl> userInfoProvider,
      Provider<TokenRepository> tokenRepoProvider, Provider<PartyRepository> partyRepoProvider,
      Provider<Context> appContextProvider) {
    this.userInfoProvider = userInfoProvider;
    this.tokenRepoProvider = tokenRepoProvider;
    this.partyRepoProvider = partyRepoProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PartyContentViewModel get() {
    // Nothing is cached here: each call runs newInstance, which invokes the constructor, so two
    // calls yield two distinct view models.
    return newInstance(userInfoProvider.get(), tokenRepoProvider.get(), partyRepoProvider.get(), appContextProvider.get());
  }

  public static PartyContentViewModel_Factory create(
      Provider<CherrypicUserInfoImpl> userInfoProvider,
      Provider<TokenRepository> tokenRepoProvider, Provider<PartyRepository> partyRepoProvider,
      Provider<Context> appContextProvider) {
    return new PartyContentViewModel_Factory(userInfoProvider, tokenRepoProvider, partyRepoProvider, appContextProvider);
  }

  public static PartyContentViewModel newInstance(CherrypicUserInfoImpl userInfo,
      TokenRepository tokenRepo, PartyRepository partyRepo, Context appContext) {
    return new PartyContentViewModel(userInfo, tokenRepo, partyRepo, appContext);
  }
}
