/*
 * Runs the caller's disconnection callback once, right away, through a wrapper object that lives
 * only for the call.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

private class CherryBalanceDisconnected(private val onDisconnected: () -> Unit) {
  fun invoke() {

    this.onDisconnected.invoke()
  }
}

internal fun cherryBalanceDisconnected(onDisconnected: () -> Unit) = CherryBalanceDisconnected(onDisconnected).invoke()
