/*
 * Dagger factory that yields a RecentStickerDatabase by passing a Context from contextProvider to
 * the module's provideRecentStickerDatabase. create wraps the two inputs, and the static method
 * does the work.
 */
package com.pellavio.cherrypic.hilt;

import android.content.Context;

import com.pellavio.cherrypic.repositories.sources.local.room.sticker.RecentStickerDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CherrypicModule_ProvideRecentStickerDatabaseFactory implements Factory<RecentStickerDatabase> {
  private final CherrypicModule module;

  private final Provider<Context> contextProvider;

  public CherrypicModule_ProvideRecentStickerDatabaseFactory(CherrypicModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call fetches a Context and calls the module anew. Nothing is cached in this factory.
   */
  @Override
  public RecentStickerDatabase get() {
    return provideRecentStickerDatabase(module, contextProvider.get());
  }

  public static CherrypicModule_ProvideRecentStickerDatabaseFactory create(
      CherrypicModule module, Provider<Context> contextProvider) {
    return new CherrypicModule_ProvideRecentStickerDatabaseFactory(module, contextProvider);
  }

  /**
   * A null return from the module becomes a NullPointerException through checkNotNullFromProvides
   * rather than a null result.
   */
  public static RecentStickerDatabase provideRecentStickerDatabase(CherrypicModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecentStickerDatabase(context));
  }
}
