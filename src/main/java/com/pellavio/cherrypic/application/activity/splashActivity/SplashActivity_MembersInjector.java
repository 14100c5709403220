/*
 * Sets the single onboardingRepo field of a SplashActivity. The injector keeps one provider;
 * injectMembers asks it for a value and passes that value to the static setter, which assigns the
 * field directly.
 */
package com.pellavio.cherrypic.application.activity.splashActivity;

import com.pellavio.cherrypic.repositories.repo.OnboardingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<OnboardingRepository> onboardingRepoProvider;

  public SplashActivity_MembersInjector(Provider<OnboardingRepository> onboardingRepoProvider) {
    this.onboardingRepoProvider = onboardingRepoProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<OnboardingRepository> onboardingRepoProvider) {
    return new SplashActivity_MembersInjector(onboardingRepoProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The provider is queried on every call, so injecting the same activity twice reads it twice.
    injectOnboardingRepo(instance, onboardingRepoProvider.get());
  }

  public static void injectOnboardingRepo(SplashActivity instance,
      OnboardingRepository onboardingRepo) {
    instance.onboardingRepo = onboardingRepo;
  }
}
