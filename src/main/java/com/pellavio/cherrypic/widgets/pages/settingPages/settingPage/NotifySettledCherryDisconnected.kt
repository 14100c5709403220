/*
 * Calls the given disconnection callback exactly once and returns whatever it returns.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

fun notifySettledCherryDisconnected(
    onDisconnected: () -> Unit,
) = onDisconnected()
