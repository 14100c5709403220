/*
 * Registers MyPartyViewModel with Hilt through two modules. BindsModule adds it to a String-keyed
 * map of ViewModel bindings, and KeyModule adds the same class name to a set of keys.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.myParty;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyPartyViewModel_HiltModules {
  private MyPartyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pellavio.cherrypic.stickitUi.pages.party.myParty.MyPartyViewModel")
    public abstract ViewModel binds(MyPartyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This is the same string as the @StringKey in BindsModule, so the set entry and the map key
      // name the same view model.
      return "com.pellavio.cherrypic.stickitUi.pages.party.myParty.MyPartyViewModel";
    }
  }
}
