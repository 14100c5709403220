package com.pellavio.cherrypic.widgets.pages.homePage

/**
 * Runs the caller's disconnection callback once, right away, through a throwaway wrapper.
 */
private class HomePostListDisconnected(private val onDisconnected: () -> Unit) {
  fun invoke() {

    this.onDisconnected.invoke()
  }
}

internal fun homePostListFixedDisconnected(onDisconnected: () -> Unit) = HomePostListDisconnected(onDisconnected).invoke()
