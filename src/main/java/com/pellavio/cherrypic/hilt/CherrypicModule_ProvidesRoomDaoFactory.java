package com.pellavio.cherrypic.hilt;

import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageDatabase;
import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageMessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the direct message DAO of messages; the database is taken from its provider on each get,
 * and that provider's scoping decides whether a shared instance is used.
 */
public final class CherrypicModule_ProvidesRoomDaoFactory implements Factory<DirectMessageMessageDao> {
  private final CherrypicModule module;

  private final Provider<DirectMessageDatabase> dbProvider;

  public CherrypicModule_ProvidesRoomDaoFactory(CherrypicModule module,
      Provider<DirectMessageDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DirectMessageMessageDao get() {
    return providesRoomDao(module, dbProvider.get());
  }

  public static CherrypicModule_ProvidesRoomDaoFactory create(CherrypicModule module,
      Provider<DirectMessageDatabase> dbProvider) {
    return new CherrypicModule_ProvidesRoomDaoFactory(module, dbProvider);
  }

  /**
   * The DAO returned by the module must not be null; checkNotNullFromProvides throws if it is.
   */
  public static DirectMessageMessageDao providesRoomDao(CherrypicModule instance,
      DirectMessageDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.providesRoomDao(db));
  }
}
