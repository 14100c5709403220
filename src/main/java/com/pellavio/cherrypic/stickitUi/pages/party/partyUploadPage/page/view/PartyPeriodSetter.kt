/*
 * Adapts setPartyPeriod into an (Int) -> Unit callback, passing the period on as given with no
 * check here.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.PartyUploadViewModel

internal class PartyPeriodSetter(
    private val receiver: PartyUploadViewModel
) : (Int) -> Unit {
    override fun invoke(period: Int) {
        receiver.setPartyPeriod(period)
    }
}
