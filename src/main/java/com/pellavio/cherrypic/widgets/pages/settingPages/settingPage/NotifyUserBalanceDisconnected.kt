/*
 * Runs the given disconnection callback once, with no arguments, returning its result.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

fun notifyUserBalanceDisconnected(
    onDisconnected: () -> Unit,
) = onDisconnected()
