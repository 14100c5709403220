/*
 * Wraps a dismiss callback as a function object that forwards every call unchanged.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.dialog

class DismissDialogAction(private val onDismissRequest: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismissRequest()
    }
}
