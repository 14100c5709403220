/*
 * Dagger factory that yields a RecentStickerDao from a RecentStickerDatabase supplied by
 * dbProvider, via the module's providesRecentStickerDao. That database type is the one the
 * RecentStickerDatabase factory here returns.
 */
package com.pellavio.cherrypic.hilt;

import com.pellavio.cherrypic.repositories.sources.local.room.sticker.RecentStickerDao;
import com.pellavio.cherrypic.repositories.sources.local.room.sticker.RecentStickerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CherrypicModule_ProvidesRecentStickerDaoFactory implements Factory<RecentStickerDao> {
  private final CherrypicModule module;

  private final Provider<RecentStickerDatabase> dbProvider;

  public CherrypicModule_ProvidesRecentStickerDaoFactory(CherrypicModule module,
      Provider<RecentStickerDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  /**
   * On each call the database is read from dbProvider before the module method runs. This factory
   * caches nothing.
   */
  @Override
  public RecentStickerDao get() {
    return providesRecentStickerDao(module, dbProvider.get());
  }

  public static CherrypicModule_ProvidesRecentStickerDaoFactory create(CherrypicModule module,
      Provider<RecentStickerDatabase> dbProvider) {
    return new CherrypicModule_ProvidesRecentStickerDaoFactory(module, dbProvider);
  }

  /**
   * A null DAO from the module is turned into a NullPointerException by checkNotNullFromProvides,
   * so callers never get null.
   */
  public static RecentStickerDao providesRecentStickerDao(CherrypicModule instance,
      RecentStickerDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.providesRecentStickerDao(db));
  }
}
