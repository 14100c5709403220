/*
 * Supplies Dagger with one shared factory whose get() builds a new CherrypicUserEventImpl on every
 * call.
 */
package com.pellavio.cherrypic.repositories.sources.local.userEvent;

import dagger.internal.Factory;

public final class CherrypicUserEventImpl_Factory implements Factory<CherrypicUserEventImpl> {
  @Override
  public CherrypicUserEventImpl get() {
    return newInstance();
  }

  public static CherrypicUserEventImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CherrypicUserEventImpl newInstance() {
    return new CherrypicUserEventImpl();
  }

  /**
   * INSTANCE is created only when create() first reads it, through class initialization.
   */
  private static final class InstanceHolder {
    private static final CherrypicUserEventImpl_Factory INSTANCE = new CherrypicUserEventImpl_Factory();
  }
}
