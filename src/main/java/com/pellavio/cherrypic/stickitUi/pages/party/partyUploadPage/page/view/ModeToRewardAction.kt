/*
 * Callback that switches the shared mode state to REWARD and changes no view-model data.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.runtime.MutableState

internal class ModeToRewardAction(
    private val mode: MutableState<PartyUploadMode>
) : () -> Unit {
    override fun invoke() {
        mode.value = PartyUploadMode.REWARD
    }
}
