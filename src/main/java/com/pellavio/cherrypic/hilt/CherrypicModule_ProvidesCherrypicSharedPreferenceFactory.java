/*
 * Dagger factory that yields SharedPreferences by passing a Context from
 * applicationContextProvider to the module's providesCherrypicSharedPreference. create builds the
 * factory, and the static method runs the call without one.
 */
package com.pellavio.cherrypic.hilt;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CherrypicModule_ProvidesCherrypicSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final CherrypicModule module;

  private final Provider<Context> applicationContextProvider;

  public CherrypicModule_ProvidesCherrypicSharedPreferenceFactory(CherrypicModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * Each call fetches a Context and asks the module again. This factory holds no SharedPreferences
   * of its own.
   */
  @Override
  public SharedPreferences get() {
    return providesCherrypicSharedPreference(module, applicationContextProvider.get());
  }

  public static CherrypicModule_ProvidesCherrypicSharedPreferenceFactory create(
      CherrypicModule module, Provider<Context> applicationContextProvider) {
    return new CherrypicModule_ProvidesCherrypicSharedPreferenceFactory(module, applicationContextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
   * preferences object never escapes.
   */
  public static SharedPreferences providesCherrypicSharedPreference(CherrypicModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.providesCherrypicSharedPreference(applicationContext));
  }
}
