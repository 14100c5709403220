/*
 * Dagger factory that yields an AiAssistantDatabase by handing a Context from contextProvider to
 * the module's providesAiAssistantDatabase. create builds the factory, and the static method works
 * without one.
 */
package com.pellavio.cherrypic.hilt;

import android.content.Context;

import com.pellavio.cherrypic.repositories.sources.local.room.AiAssistantDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CherrypicModule_ProvidesAiAssistantDatabaseFactory implements Factory<AiAssistantDatabase> {
  private final CherrypicModule module;

  private final Provider<Context> contextProvider;

  public CherrypicModule_ProvidesAiAssistantDatabaseFactory(CherrypicModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks contextProvider again and runs the module method again. No instance is kept
   * here.
   */
  @Override
  public AiAssistantDatabase get() {
    return providesAiAssistantDatabase(module, contextProvider.get());
  }

  public static CherrypicModule_ProvidesAiAssistantDatabaseFactory create(CherrypicModule module,
      Provider<Context> contextProvider) {
    return new CherrypicModule_ProvidesAiAssistantDatabaseFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null.
   */
  public static AiAssistantDatabase providesAiAssistantDatabase(CherrypicModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesAiAssistantDatabase(context));
  }
}
