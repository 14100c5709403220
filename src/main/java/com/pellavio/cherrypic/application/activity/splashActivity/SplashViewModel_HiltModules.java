/*
 * Registers SplashViewModel under its fully qualified class name in two collections. BindsModule
 * adds the view model to a map of ViewModel bindings keyed by that name, and KeyModule adds the
 * same name to a set of strings.
 */
package com.pellavio.cherrypic.application.activity.splashActivity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the string that KeyModule.provide returns are the same literal.
     * Changing one without the other leaves the map entry and the key set out of step.
     */
    @Binds
    @IntoMap
    @StringKey("com.pellavio.cherrypic.application.activity.splashActivity.SplashViewModel")
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pellavio.cherrypic.application.activity.splashActivity.SplashViewModel";
    }
  }
}
