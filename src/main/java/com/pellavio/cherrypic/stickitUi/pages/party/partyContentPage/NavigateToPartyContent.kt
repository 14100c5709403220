/*
 * Function object that binds a fixed, possibly null party id, so callers supply only the content
 * id.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

internal class NavigateToPartyContent(
    private val navigateToPartyContent: (Long?, Long) -> Unit,
    private val partyId: Long?,
) : (Long) -> Unit {
    override fun invoke(contentId: Long) {
        navigateToPartyContent(partyId, contentId)
    }
}
