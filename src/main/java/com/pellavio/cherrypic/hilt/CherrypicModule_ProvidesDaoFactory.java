/*
 * Dagger factory that yields a DirectMessageRoomDao from a DirectMessageDatabase supplied by
 * dbProvider, via the module's providesDao. That database type is the one the
 * DirectMessageDatabase factory here returns.
 */
package com.pellavio.cherrypic.hilt;

import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageDatabase;
import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageRoomDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CherrypicModule_ProvidesDaoFactory implements Factory<DirectMessageRoomDao> {
  private final CherrypicModule module;

  private final Provider<DirectMessageDatabase> dbProvider;

  public CherrypicModule_ProvidesDaoFactory(CherrypicModule module,
      Provider<DirectMessageDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  /**
   * Each call fetches the database from dbProvider first, then asks the module for the DAO.
   */
  @Override
  public DirectMessageRoomDao get() {
    return providesDao(module, dbProvider.get());
  }

  public static CherrypicModule_ProvidesDaoFactory create(CherrypicModule module,
      Provider<DirectMessageDatabase> dbProvider) {
    return new CherrypicModule_ProvidesDaoFactory(module, dbProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns a null DAO.
   */
  public static DirectMessageRoomDao providesDao(CherrypicModule instance,
      DirectMessageDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.providesDao(db));
  }
}
