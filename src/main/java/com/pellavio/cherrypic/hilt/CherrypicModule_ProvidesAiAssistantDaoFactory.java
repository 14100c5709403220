/*
 * Dagger factory that yields an AiAssistantDao from an AiAssistantDatabase taken from dbProvider,
 * via the module's providesAiAssistantDao. That database type is the one the AiAssistantDatabase
 * factory here returns.
 */
package com.pellavio.cherrypic.hilt;

import com.pellavio.cherrypic.repositories.sources.local.room.AiAssistantDao;
import com.pellavio.cherrypic.repositories.sources.local.room.AiAssistantDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CherrypicModule_ProvidesAiAssistantDaoFactory implements Factory<AiAssistantDao> {
  private final CherrypicModule module;

  private final Provider<AiAssistantDatabase> dbProvider;

  public CherrypicModule_ProvidesAiAssistantDaoFactory(CherrypicModule module,
      Provider<AiAssistantDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  /**
   * The database is fetched from dbProvider on each call, before the module method runs.
   */
  @Override
  public AiAssistantDao get() {
    return providesAiAssistantDao(module, dbProvider.get());
  }

  public static CherrypicModule_ProvidesAiAssistantDaoFactory create(CherrypicModule module,
      Provider<AiAssistantDatabase> dbProvider) {
    return new CherrypicModule_ProvidesAiAssistantDaoFactory(module, dbProvider);
  }

  /**
   * A null DAO from the module is turned into a NullPointerException by checkNotNullFromProvides.
   */
  public static AiAssistantDao providesAiAssistantDao(CherrypicModule instance,
      AiAssistantDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.providesAiAssistantDao(db));
  }
}
