/*
 * Callback that only navigates back, by invoking the stored popBack.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

internal class DeletePartySuccess(
    private val popBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        popBack()
    }
}
