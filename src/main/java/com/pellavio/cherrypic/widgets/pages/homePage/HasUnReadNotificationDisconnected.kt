/*
 * Runs the caller's disconnection callback once, right away, through a wrapper object built and
 * dropped per call.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

private class HasUnReadNotificationDisconnected(private val onDisconnected: () -> Unit) {
  fun invoke() {

    this.onDisconnected.invoke()
  }
}

internal fun unreadNotificationDisconnected(onDisconnected: () -> Unit) = HasUnReadNotificationDisconnected(onDisconnected).invoke()
