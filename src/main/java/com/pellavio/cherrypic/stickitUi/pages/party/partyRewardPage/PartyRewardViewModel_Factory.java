/*
 * Builds PartyRewardViewModel objects for Dagger. The constructor stores four providers, and each
 * get() reads one value from each and passes them to newInstance, which calls the view model
 * constructor. Unlike the other party view models, the argument order here is token repository,
 * party repository, user info, then context, and the providers, newInstance and the constructor
 * all follow that order.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage;

import android.content.Context;

import com.pellavio.cherrypic.repositories.repo.PartyRepository;
import com.pellavio.cherrypic.repositories.repo.TokenRepository;
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PartyRewardViewModel_Factory implements Factory<PartyRewardViewModel> {
  /**
   * Resolved only inside get(), so the graph decides per call whether the same repository instance
   * comes back.
   */
  private final Provider<TokenRepository> tokenRepoProvider;

  private final Provider<PartyRepository> partyRepoProvider;

  private final Provider<CherrypicUserInfoImpl> userInfoProvider;

  private final Provider<Context> appContextProvider;

  public PartyRewardViewModel_Factory(Provider<TokenRepository> tokenRepoProvider,
      Provider<PartyRepository> partyRepoProvider, Provider<CherrypicUserInfoImpl> userInfoProvider,
      Provider<Context> appContextProvider) {
    this.tokenRepoProvider = tokenRepoProvider;
    this.partyRepoProvider = partyRepoProvider;
    this.userInfoProvider = userInfoProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PartyRewardViewModel get() {
    // Each call constructs a new view model via newInstance. The order of the provider reads
    // matches the parameter list of newInstance.
    return newInstance(tokenRepoProvider.get(), partyRepoProvider.get(), userInfoProvider.get(), appContextProvider.get());
  }

  public static PartyRewardViewModel_Factory create(
      Provider<TokenRepository> tokenRepoProvider, Provider<PartyRepository> partyRepoProvider,
      Provider<CherrypicUserInfoImpl> userInfoProvider, Provider<Context> appContextProvider) {
    return new PartyRewardViewModel_Factory(tokenRepoProvider, partyRepoProvider, userInfoProvider, appContextProvider);
  }

  public static PartyRewardViewModel newInstance(TokenRepository tokenRepo,
      PartyRepository partyRepo, CherrypicUserInfoImpl userInfo, Context appContext) {
    return new PartyRewardViewModel(tokenRepo, partyRepo, userInfo, appContext);
  }
}
