/*
 * Reports a disconnection by running the given callback once, with no arguments.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

fun initLoadUserChargeHistoryDisconnected(onDisconnected: () -> Unit) {
    onDisconnected()
}
