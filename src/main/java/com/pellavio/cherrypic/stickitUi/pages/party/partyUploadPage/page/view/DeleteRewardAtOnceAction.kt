/*
 * Wraps the view model's deleteRewardAtOnce call as a no-argument callback, so a view can trigger
 * it directly.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.PartyUploadViewModel

internal class DeleteRewardAtOnceAction(
    private val receiver: PartyUploadViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.deleteRewardAtOnce()
    }
}
