/*
 * Registers PartyRewardViewModel with Hilt through two Dagger modules: KeyModule adds the class's
 * qualified name to a set of strings, and BindsModule binds the view model into a ViewModel map
 * keyed by a string.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PartyRewardViewModel_HiltModules {
  private PartyRewardViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key has to match the string from KeyModule.provide, so the name in the set and the key
     * in the map agree.
     */
    @Binds
    @IntoMap
    @StringKey("com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel")
    public abstract ViewModel binds(PartyRewardViewModel vm);
  }
}
