/*
 * Forwards each success id unchanged to the wrapped content dialog function.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

class ContentSuccessDialogCallback(private val showContentSuccessDialog: (Long) -> Unit) : (Long) -> Unit {

    override fun invoke(successId: Long) {
        showContentSuccessDialog(successId)
    }
}
