/*
 * Adapts setTitle into a (String) -> Unit callback, passing every title, empty ones included,
 * straight to the view model.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.PartyUploadViewModel

internal class TitleSetter(
    private val receiver: PartyUploadViewModel
) : (String) -> Unit {
    override fun invoke(title: String) {
        receiver.setTitle(title)
    }
}
