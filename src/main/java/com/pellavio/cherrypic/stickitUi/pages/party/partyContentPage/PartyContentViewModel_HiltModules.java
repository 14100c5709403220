/*
 * Registers PartyContentViewModel with Hilt through two Dagger modules: KeyModule adds the class's
 * qualified name to a set of strings, and BindsModule binds the view model into a map of ViewModel
 * entries keyed by a string.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PartyContentViewModel_HiltModules {
  private PartyContentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string returned by KeyModule.provide, so the set entry and the map
     * entry name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel")
    public abstract ViewModel binds(PartyContentViewModel vm);
  }
}
