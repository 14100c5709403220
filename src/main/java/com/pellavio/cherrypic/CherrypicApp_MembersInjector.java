/*
 * Fills twelve fields of a CherrypicApp instance from providers it holds from construction. The
 * container builds this injector through create and then calls injectMembers, which resolves each
 * provider once and passes the result to the matching static setter. Each static setter can also
 * be called alone to set a single field. The setters write the fields directly from this class, so
 * those fields on CherrypicApp must stay non-private and in the same package.
 */
package com.pellavio.cherrypic;

import android.content.SharedPreferences;

import com.amplitude.android.Amplitude;
import com.pellavio.cherrypic.repositories.repo.MetaRepository;
import com.pellavio.cherrypic.repositories.repo.MyRepository;
import com.pellavio.cherrypic.repositories.repo.NotificationRepository;
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository;
import com.pellavio.cherrypic.repositories.repo.TokenRepository;
import com.pellavio.cherrypic.repositories.repo.TransactionRepository;
import com.pellavio.cherrypic.repositories.repo.UserRepository;
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl;
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService;
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its only state is the providers, so one injector can fill any number of app instances, and each
 * fill asks the providers again.
 */
public final class CherrypicApp_MembersInjector implements MembersInjector<CherrypicApp> {
  /**
   * Each field holds a source, not a value: nothing is created until injectMembers calls get.
   */
  private final Provider<Amplitude> amplitudeProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<GoogleBillingService> billingServiceProvider;

  private final Provider<MetaRepository> metaRepoProvider;

  private final Provider<SubscriptionRepository> subscriptionRepoProvider;

  private final Provider<TokenRepository> tokenRepoProvider;

  private final Provider<NotificationRepository> notificationRepoProvider;

  private final Provider<MyRepository> myRepoProvider;

  /**
   * Supplies the CherrypicUserInfoImpl that injectUserDefault writes to the userDefault field.
   */
  private final Provider<CherrypicUserInfoImpl> userDefaultProvider;

  private final Provider<CherrypicMetaInfoImpl> metaInfoProvider;

  private final Provider<TransactionRepository> transactionRepoProvider;

  /**
   * Stores the providers without resolving any of them, so building the injector creates none of
   * the dependencies.
   */
  public CherrypicApp_MembersInjector(Provider<Amplitude> amplitudeProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<GoogleBillingService> billingServiceProvider,
      Provider<MetaRepository> metaRepoProvider,
      Provider<SubscriptionRepository> subscriptionRepoProvider,
      Provider<TokenRepository> tokenRepoProvider,
      Provider<NotificationRepository> notificationRepoProvider,
      Provider<MyRepository> myRepoProvider, Provider<CherrypicUserInfoImpl> userDefaultProvider,
      Provider<CherrypicMetaInfoImpl> metaInfoProvider,
      Provider<TransactionRepository> transactionRepoProvider) {
    this.amplitudeProvider = amplitudeProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userRepoProvider = userRepoProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.metaRepoProvider = metaRepoProvider;
    this.subscriptionRepoProvider = subscriptionRepoProvider;
    this.tokenRepoProvider = tokenRepoProvider;
    this.notificationRepoProvider = notificationRepoProvider;
    this.myRepoProvider = myRepoProvider;
    this.userDefaultProvider = userDefaultProvider;
    this.metaInfoProvider = metaInfoProvider;
    this.transactionRepoProvider = transactionRepoProvider;
  }

  /**
   * Static factory used by the container; it only forwards the same twelve providers, in the same
   * order, to the constructor.
   */
  public static MembersInjector<CherrypicApp> create(
      Provider<Amplitude> amplitudeProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<GoogleBillingService> billingServiceProvider,
      Provider<MetaRepository> metaRepoProvider,
      Provider<SubscriptionRepository> subscriptionRepoProvider,
      Provider<TokenRepository> tokenRepoProvider,
      Provider<NotificationRepository> notificationRepoProvider,
      Provider<MyRepository> myRepoProvider, Provider<CherrypicUserInfoImpl> userDefaultProvider,
      Provider<CherrypicMetaInfoImpl> metaInfoProvider,
      Provider<TransactionRepository> transactionRepoProvider) {
    return new CherrypicApp_MembersInjector(amplitudeProvider, sharedPreferencesProvider, userRepoProvider, billingServiceProvider, metaRepoProvider, subscriptionRepoProvider, tokenRepoProvider, notificationRepoProvider, myRepoProvider, userDefaultProvider, metaInfoProvider, transactionRepoProvider);
  }

  /**
   * Resolves the providers in the order listed. If a provider throws, the earlier fields stay set
   * and the later ones keep their prior values. A null instance fails with NullPointerException at
   * the first assignment, after amplitudeProvider.get() has already run.
   */
  @Override
  public void injectMembers(CherrypicApp instance) {
    injectAmplitude(instance, amplitudeProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectBillingService(instance, billingServiceProvider.get());
    injectMetaRepo(instance, metaRepoProvider.get());
    injectSubscriptionRepo(instance, subscriptionRepoProvider.get());
    injectTokenRepo(instance, tokenRepoProvider.get());
    injectNotificationRepo(instance, notificationRepoProvider.get());
    injectMyRepo(instance, myRepoProvider.get());
    injectUserDefault(instance, userDefaultProvider.get());
    injectMetaInfo(instance, metaInfoProvider.get());
    injectTransactionRepo(instance, transactionRepoProvider.get());
  }

  /**
   * Writes one field with no checks, so a null argument just stores null; each setter below works
   * the same way for its own field.
   */
  public static void injectAmplitude(CherrypicApp instance, Amplitude amplitude) {
    instance.amplitude = amplitude;
  }

  public static void injectSharedPreferences(CherrypicApp instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectUserRepo(CherrypicApp instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBillingService(CherrypicApp instance,
      GoogleBillingService billingService) {
    instance.billingService = billingService;
  }

  public static void injectMetaRepo(CherrypicApp instance, MetaRepository metaRepo) {
    instance.metaRepo = metaRepo;
  }

  public static void injectSubscriptionRepo(CherrypicApp instance,
      SubscriptionRepository subscriptionRepo) {
    instance.subscriptionRepo = subscriptionRepo;
  }

  public static void injectTokenRepo(CherrypicApp instance, TokenRepository tokenRepo) {
    instance.tokenRepo = tokenRepo;
  }

  public static void injectNotificationRepo(CherrypicApp instance,
      NotificationRepository notificationRepo) {
    instance.notificationRepo = notificationRepo;
  }

  public static void injectMyRepo(CherrypicApp instance, MyRepository myRepo) {
    instance.myRepo = myRepo;
  }

  /**
   * Writes the userDefault field, whose type is CherrypicUserInfoImpl.
   */
  public static void injectUserDefault(CherrypicApp instance, CherrypicUserInfoImpl userDefault) {
    instance.userDefault = userDefault;
  }

  public static void injectMetaInfo(CherrypicApp instance, CherrypicMetaInfoImpl metaInfo) {
    instance.metaInfo = metaInfo;
  }

  /**
   * This is the last field injectMembers fills, so any CherrypicApp code that needs all twelve
   * fields must run only after that call returns.
   */
  public static void injectTransactionRepo(CherrypicApp instance,
      TransactionRepository transactionRepo) {
    instance.transactionRepo = transactionRepo;
  }
}
