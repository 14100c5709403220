/*
 * Dagger factory that yields a DirectMessageDatabase by passing a Context from contextProvider to
 * the module's provideDirectMessageDatabase. create builds the factory, and the static method can
 * be called directly without one.
 */
package com.pellavio.cherrypic.hilt;

import android.content.Context;

import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CherrypicModule_ProvideDirectMessageDatabaseFactory implements Factory<DirectMessageDatabase> {
  private final CherrypicModule module;

  private final Provider<Context> contextProvider;

  public CherrypicModule_ProvideDirectMessageDatabaseFactory(CherrypicModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call reads the provider again and calls the module again. This factory keeps no result of
   * its own.
   */
  @Override
  public DirectMessageDatabase get() {
    return provideDirectMessageDatabase(module, contextProvider.get());
  }

  public static CherrypicModule_ProvideDirectMessageDatabaseFactory create(CherrypicModule module,
      Provider<Context> contextProvider) {
    return new CherrypicModule_ProvideDirectMessageDatabaseFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
   * database never reaches callers.
   */
  public static DirectMessageDatabase provideDirectMessageDatabase(CherrypicModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDirectMessageDatabase(context));
  }
}
