/*
 * Invokes the supplied disconnection callback once; nothing else happens around the call.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

fun notifySettlementDisconnected(
    onDisconnected: () -> Unit,
) = onDisconnected()
