/*
 * Empty no-argument callback: invoking it does nothing and returns Unit.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.dialog

object PreviewOnDismiss : () -> Unit {
    override fun invoke() {}
}
