/*
 * Callback that sets the shared mode state back to INFORMATION without changing anything in the
 * view model.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.runtime.MutableState

internal class ModeToInformationAction(
    private val mode: MutableState<PartyUploadMode>
) : () -> Unit {
    override fun invoke() {
        mode.value = PartyUploadMode.INFORMATION
    }
}
