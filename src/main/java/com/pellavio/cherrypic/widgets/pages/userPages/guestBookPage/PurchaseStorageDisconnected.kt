/*
 * Runs the disconnection callback supplied for the storage purchase flow.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

class PurchaseStorageDisconnected(
    private val onDisconnected: () -> Unit,
) {
    operator fun invoke() = onDisconnected()
}
