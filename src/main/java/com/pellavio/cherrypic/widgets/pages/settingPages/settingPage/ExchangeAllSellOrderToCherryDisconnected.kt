package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

/**
 * Reports a disconnection by calling the given callback once, passing no arguments.
 */
fun exchangeAllSellOrderToCherryDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
