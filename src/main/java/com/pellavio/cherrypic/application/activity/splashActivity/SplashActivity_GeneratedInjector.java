package com.pellavio.cherrypic.application.activity.splashActivity;

/**
 * Generated entry point for the dependency graph in {@link SplashActivity}.
 */
public interface SplashActivity_GeneratedInjector {
  /**
   * Called once per activity instance; it fills the fields that the members injector for
   * SplashActivity writes.
   */
  void injectSplashActivity(SplashActivity splashActivity);
}
