/*
 * Registers PartyHomeViewModel with Hilt through two Dagger modules: KeyModule contributes the
 * class's qualified name to a string set, and BindsModule binds the view model into a ViewModel
 * map under a string key.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyHome;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PartyHomeViewModel_HiltModules {
  private PartyHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pellavio.cherrypic.stickitUi.pages.party.partyHome.PartyHomeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match KeyModule.provide's string exactly, so the set entry and the map entry
     * refer to one view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.pellavio.cherrypic.stickitUi.pages.party.partyHome.PartyHomeViewModel")
    public abstract ViewModel binds(PartyHomeViewModel vm);
  }
}
