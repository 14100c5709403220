/*
 * Builds SplashViewModel instances from twelve providers, one for each constructor argument. The
 * constructor and create only store the providers. get resolves every provider at call time and
 * passes the values to newInstance, which calls the SplashViewModel constructor with the arguments
 * in the same order. Because get queries all twelve providers on each call, every call returns a
 * new view model with freshly resolved dependencies. The one exception is a provider that is
 * itself scoped to hand back a shared object.
 */
package com.pellavio.cherrypic.application.activity.splashActivity;

import android.app.Application;

import com.pellavio.cherrypic.repositories.repo.AccountRepository;
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository;
import com.pellavio.cherrypic.repositories.repo.MetaRepository;
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository;
import com.pellavio.cherrypic.repositories.repo.TokenRepository;
import com.pellavio.cherrypic.repositories.repo.TransactionRepository;
import com.pellavio.cherrypic.repositories.repo.UserRepository;
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl;
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl;
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService;
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * Field order follows the SplashViewModel constructor parameters. get and newInstance both
   * depend on that order. Every provider here has a distinct type, so putting two arguments in the
   * wrong order fails to compile instead of wiring the wrong object.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<GoogleBillingService> billingServiceProvider;

  private final Provider<TokenRepository> tokenRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<AccountRepository> accountRepoProvider;

  private final Provider<MetaRepository> metaRepoProvider;

  private final Provider<SubscriptionRepository> subscriptionRepoProvider;

  private final Provider<TransactionRepository> transactionRepoProvider;

  private final Provider<CherrypicRepository> cherrypicRepoProvider;

  private final Provider<CherrypicColorManagerImpl> colorManagerProvider;

  private final Provider<CherrypicUserInfoImpl> userDefaultProvider;

  private final Provider<CherrypicMetaInfoImpl> metaInfoProvider;

  public SplashViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GoogleBillingService> billingServiceProvider,
      Provider<TokenRepository> tokenRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<AccountRepository> accountRepoProvider, Provider<MetaRepository> metaRepoProvider,
      Provider<SubscriptionRepository> subscriptionRepoProvider,
      Provider<TransactionRepository> transactionRepoProvider,
      Provider<CherrypicRepository> cherrypicRepoProvider,
      Provider<CherrypicColorManagerImpl> colorManagerProvider,
      Provider<CherrypicUserInfoImpl> userDefaultProvider,
      Provider<CherrypicMetaInfoImpl> metaInfoProvider) {
    this.applicationProvider = applicationProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.tokenRepoProvider = tokenRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.accountRepoProvider = accountRepoProvider;
    this.metaRepoProvider = metaRepoProvider;
    this.subscriptionRepoProvider = subscriptionRepoProvider;
    this.transactionRepoProvider = transactionRepoProvider;
    this.cherrypicRepoProvider = cherrypicRepoProvider;
    this.colorManagerProvider = colorManagerProvider;
    this.userDefaultProvider = userDefaultProvider;
    this.metaInfoProvider = metaInfoProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(applicationProvider.get(), billingServiceProvider.get(), tokenRepoProvider.get(), userRepoProvider.get(), accountRepoProvider.get(), metaRepoProvider.get(), subscriptionRepoProvider.get(), transactionRepoProvider.get(), cherrypicRepoProvider.get(), colorManagerProvider.get(), userDefaultProvider.get(), metaInfoProvider.get());
  }

  /**
   * Static counterpart of the constructor. It builds the factory without calling any provider.
   */
  public static SplashViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<GoogleBillingService> billingServiceProvider,
      Provider<TokenRepository> tokenRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<AccountRepository> accountRepoProvider, Provider<MetaRepository> metaRepoProvider,
      Provider<SubscriptionRepository> subscriptionRepoProvider,
      Provider<TransactionRepository> transactionRepoProvider,
      Provider<CherrypicRepository> cherrypicRepoProvider,
      Provider<CherrypicColorManagerImpl> colorManagerProvider,
      Provider<CherrypicUserInfoImpl> userDefaultProvider,
      Provider<CherrypicMetaInfoImpl> metaInfoProvider) {
    return new SplashViewModel_Factory(applicationProvider, billingServiceProvider, tokenRepoProvider, userRepoProvider, accountRepoProvider, metaRepoProvider, subscriptionRepoProvider, transactionRepoProvider, cherrypicRepoProvider, colorManagerProvider, userDefaultProvider, metaInfoProvider);
  }

  /**
   * Takes ready instances and skips providers entirely. get goes through this method, so a change
   * to the SplashViewModel constructor has to be matched here and in the argument list of get.
   */
  public static SplashViewModel newInstance(Application application,
      GoogleBillingService billingService, TokenRepository tokenRepo, UserRepository userRepo,
      AccountRepository accountRepo, MetaRepository metaRepo,
      SubscriptionRepository subscriptionRepo, TransactionRepository transactionRepo,
      CherrypicRepository cherrypicRepo, CherrypicColorManagerImpl colorManager,
      CherrypicUserInfoImpl userDefault, CherrypicMetaInfoImpl metaInfo) {
    return new SplashViewModel(application, billingService, tokenRepo, userRepo, accountRepo, metaRepo, subscriptionRepo, transactionRepo, cherrypicRepo, colorManager, userDefault, metaInfo);
  }
}
