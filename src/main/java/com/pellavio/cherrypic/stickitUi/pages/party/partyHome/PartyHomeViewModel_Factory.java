/*
 * Builds PartyHomeViewModel objects for Dagger. The constructor holds four providers, and each
 * get() pulls one value from each of them and hands the four results to the view model constructor
 * by way of newInstance. create() makes the factory from providers, and newInstance lets code that
 * already has the dependencies build the view model directly.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyHome;

import android.content.Context;

import com.pellavio.cherrypic.repositories.repo.PartyRepository;
import com.pellavio.cherrypic.repositories.repo.TokenRepository;
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartyHomeViewModel_Factory implements Factory<PartyHomeViewModel> {
  /**
   * Stored as providers so each get() resolves its dependencies at call time under whatever
   * scoping the graph applies.
   */
  private final Provider<CherrypicUserInfoImpl> userInfoProvider;

  private final Provider<TokenRepository> tokenRepoProvider;

  private final Provider<PartyRepository> partyRepoProvider;

  private final Provider<Context> appContextProvider;

  public PartyHomeViewModel_Factory(Provider<CherrypicUserInfoImpl> userInfoProvider,
      Provider<TokenRepository> tokenRepoProvider, Provider<PartyRepository> partyRepoProvider,
      Provider<Context> appContextProvider) {
    this.userInfoProvider = userInfoProvider;
    this.tokenRepoProvider = tokenRepoProvider;
    this.partyRepoProvider = partyRepoProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PartyHomeViewModel get() {
    // No instance is kept: each call goes through newInstance and the constructor, so repeated
    // calls give separate view models.
    return newInstance(userInfoProvider.get(), tokenRepoProvider.get(), partyRepoProvider.get(), appContextProvider.get());
  }

  public static PartyHomeViewModel_Factory create(Provider<CherrypicUserInfoImpl> userInfoProvider,
      Provider<TokenRepository> tokenRepoProvider, Provider<PartyRepository> partyRepoProvider,
      Provider<Context> appContextProvider) {
    return new PartyHomeViewModel_Factory(userInfoProvider, tokenRepoProvider, partyRepoProvider, appContextProvider);
  }

  public static PartyHomeViewModel newInstance(CherrypicUserInfoImpl userInfo,
      TokenRepository tokenRepo, PartyRepository partyRepo, Context appContext) {
    return new PartyHomeViewModel(userInfo, tokenRepo, partyRepo, appContext);
  }
}
