package com.pellavio.cherrypic;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Written by hand in the form of Hilt 2.48.1's generated base class of the @HiltAndroidApp class (no
 * Hilt processor or bytecode transform runs in this build): CherrypicApp extends it, and onCreate
 * builds the singleton component and fills the app's @Inject fields.
 */
public abstract class Hilt_CherrypicApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerCherrypicApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_CherrypicApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // CherrypicApp extends Hilt_CherrypicApp
      ((CherrypicApp_GeneratedInjector) generatedComponent()).injectCherrypicApp(UnsafeCasts.<CherrypicApp>unsafeCast(this));
    }
  }
}
