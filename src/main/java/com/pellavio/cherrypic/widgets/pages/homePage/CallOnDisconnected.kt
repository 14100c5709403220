/*
 * Runs the supplied disconnection callback; userLocaleDisconnected delegates to callOnDisconnected
 * unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal suspend fun callOnDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}

internal suspend fun userLocaleDisconnected(onDisconnected: () -> Unit) = callOnDisconnected(onDisconnected)
