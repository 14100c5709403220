/*
 * Forwards each success id unchanged to the wrapped showSuccessDialog function.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

class SuccessDialogCallback(private val showSuccessDialog: (Long) -> Unit) : (Long) -> Unit {

    override fun invoke(successId: Long) {
        showSuccessDialog(successId)
    }
}
