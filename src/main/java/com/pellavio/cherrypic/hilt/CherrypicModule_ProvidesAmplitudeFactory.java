/*
 * Dagger factory that yields the Amplitude analytics client by passing a Context from
 * applicationContextProvider to the module's providesAmplitude. create builds the factory, and the
 * static method does the call.
 */
package com.pellavio.cherrypic.hilt;

import android.content.Context;

import com.amplitude.android.Amplitude;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CherrypicModule_ProvidesAmplitudeFactory implements Factory<Amplitude> {
  private final CherrypicModule module;

  private final Provider<Context> applicationContextProvider;

  public CherrypicModule_ProvidesAmplitudeFactory(CherrypicModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  /**
   * Every call reads the provider and calls the module again. This factory stores no client.
   */
  @Override
  public Amplitude get() {
    return providesAmplitude(module, applicationContextProvider.get());
  }

  public static CherrypicModule_ProvidesAmplitudeFactory create(CherrypicModule module,
      Provider<Context> applicationContextProvider) {
    return new CherrypicModule_ProvidesAmplitudeFactory(module, applicationContextProvider);
  }

  /**
   * A null client from the module ends in a NullPointerException from checkNotNullFromProvides.
   */
  public static Amplitude providesAmplitude(CherrypicModule instance, Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.providesAmplitude(applicationContext));
  }
}
