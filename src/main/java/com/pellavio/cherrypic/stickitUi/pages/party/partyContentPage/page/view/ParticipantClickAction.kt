/*
 * Click callback that shifts a participant's index before passing it on: by one when there is no
 * first party content, by two otherwise.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.view

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.party.PartyContentValue

internal class ParticipantClickAction(
    private val onClick: (Int) -> Unit,
    private val firstPartyContent: State<PartyContentValue?>,
    private val index: Int,
) : () -> Unit {
    /**
     * The state is read at click time, so index 0 yields 1 while firstPartyContent is null and 2
     * once it holds a value.
     */
    override fun invoke() {
        if (firstPartyContent.value == null) {
            onClick(index + 1)
        } else {
            onClick(index + 2)
        }
    }
}
