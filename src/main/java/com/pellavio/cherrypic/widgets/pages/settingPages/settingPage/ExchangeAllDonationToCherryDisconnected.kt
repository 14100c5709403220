/*
 * Signals a lost connection by invoking the supplied callback once, with no arguments.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

fun exchangeAllDonationToCherryDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
