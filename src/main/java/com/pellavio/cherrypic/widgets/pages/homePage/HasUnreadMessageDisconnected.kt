/*
 * Runs the caller's disconnection callback once, right away, through a throwaway wrapper object.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

private class HasUnreadMessageDisconnected(private val onDisconnected: () -> Unit) {
  fun invoke() {

    this.onDisconnected.invoke()
  }
}

internal fun unreadMessageDisconnected(onDisconnected: () -> Unit) = HasUnreadMessageDisconnected(onDisconnected).invoke()
