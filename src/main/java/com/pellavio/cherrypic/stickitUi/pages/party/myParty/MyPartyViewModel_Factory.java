/*
 * Supplies MyPartyViewModel instances to Dagger from the party repository, the token repository,
 * the user-info store and the application Context. Each dependency sits behind its own Provider.
 * get() resolves all four providers on every call, then passes the values to newInstance and on to
 * the constructor. The binds method in MyPartyViewModel_HiltModules takes a MyPartyViewModel, and
 * this factory is what supplies that instance.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.myParty;

import android.content.Context;

import com.pellavio.cherrypic.repositories.repo.PartyRepository;
import com.pellavio.cherrypic.repositories.repo.TokenRepository;
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPartyViewModel_Factory implements Factory<MyPartyViewModel> {
  private final Provider<PartyRepository> partyRepoProvider;

  private final Provider<TokenRepository> tokenRepoProvider;

  private final Provider<CherrypicUserInfoImpl> userInfoProvider;

  private final Provider<Context> appContextProvider;

  public MyPartyViewModel_Factory(Provider<PartyRepository> partyRepoProvider,
      Provider<TokenRepository> tokenRepoProvider,
      Provider<CherrypicUserInfoImpl> userInfoProvider,
      Provider<Context> appContextProvider) {
    this.partyRepoProvider = partyRepoProvider;
    this.tokenRepoProvider = tokenRepoProvider;
    this.userInfoProvider = userInfoProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MyPartyViewModel get() {
    // This factory does no caching, so each call returns a distinct MyPartyViewModel.
    return newInstance(partyRepoProvider.get(), tokenRepoProvider.get(), userInfoProvider.get(), appContextProvider.get());
  }

  public static MyPartyViewModel_Factory create(Provider<PartyRepository> partyRepoProvider,
      Provider<TokenRepository> tokenRepoProvider,
      Provider<CherrypicUserInfoImpl> userInfoProvider,
      Provider<Context> appContextProvider) {
    return new MyPartyViewModel_Factory(partyRepoProvider, tokenRepoProvider, userInfoProvider, appContextProvider);
  }

  /**
   * Usable without providers when the four dependencies are already at hand.
   */
  public static MyPartyViewModel newInstance(PartyRepository partyRepo, TokenRepository tokenRepo,
      CherrypicUserInfoImpl userInfo, Context appContext) {
    return new MyPartyViewModel(partyRepo, tokenRepo, userInfo, appContext);
  }
}
