package com.pellavio.cherrypic;

/**
 * SingletonC extends this, so the singleton component can fill the application's injected fields.
 */
public interface CherrypicApp_GeneratedInjector {
  void injectCherrypicApp(CherrypicApp cherrypicApp);
}
