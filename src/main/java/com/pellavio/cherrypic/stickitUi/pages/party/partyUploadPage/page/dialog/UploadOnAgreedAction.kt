/*
 * Runs the upload callback only when invoked with true; a false argument is ignored.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.dialog

class UploadOnAgreedAction(private val upload: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(agreed: Boolean) {
        if (agreed) {
            upload()
        }
    }
}
