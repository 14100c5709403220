/*
 * Adapts showSourceViewByPartyId into a no-argument action that always passes null as the id.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

class ShowSourceViewByPartyIdAction(
    private val showSourceViewByPartyId: (Long?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showSourceViewByPartyId(null)
    }
}
