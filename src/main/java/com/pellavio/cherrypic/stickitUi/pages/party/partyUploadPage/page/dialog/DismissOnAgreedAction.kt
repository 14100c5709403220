/*
 * Forwards the dismiss callback only when invoked with true; a false argument does nothing at all.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.dialog

class DismissOnAgreedAction(private val onDismissRequest: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(agreed: Boolean) {
        if (agreed) {
            onDismissRequest()
        }
    }
}
