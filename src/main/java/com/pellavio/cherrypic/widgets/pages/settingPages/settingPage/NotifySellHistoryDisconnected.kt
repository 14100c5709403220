/*
 * Invokes the supplied disconnection callback once, with no arguments, and returns its result.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

fun notifySellHistoryDisconnected(
    onDisconnected: () -> Unit,
) = onDisconnected()
