package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

/**
 * Invokes the disconnection callback exactly once, adding no work before or after it.
 */
fun exchangeDonationOrderToCherryDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
