/*
 * A no-op callback object that takes no arguments and returns Unit.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

internal object EditRewardViewPreviewLambda : () -> Unit {
    override fun invoke(): Unit = Unit
}
