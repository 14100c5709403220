/*
 * Adapts setMinimumAmount into an (Int) -> Unit callback, passing the amount on as given with no
 * check here.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.PartyUploadViewModel

internal class MinimumAmountSetter(
    private val receiver: PartyUploadViewModel
) : (Int) -> Unit {
    override fun invoke(amount: Int) {
        receiver.setMinimumAmount(amount)
    }
}
