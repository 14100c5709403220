package com.pellavio.cherrypic.application.activity;

/**
 * Generated entry point for the dependency graph in {@link MainActivity}.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Called once per activity instance; it fills the fields that the members injector for
   * MainActivity writes.
   */
  void injectMainActivity(MainActivity mainActivity);
}
