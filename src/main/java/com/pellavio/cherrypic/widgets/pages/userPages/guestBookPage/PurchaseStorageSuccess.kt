/*
 * Runs the success callback for a storage purchase and passes it no data.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

class PurchaseStorageSuccess(
    private val onSuccess: () -> Unit
) {
    operator fun invoke() = onSuccess()
}
