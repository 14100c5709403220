/*
 * Sets the shared mode to INFORMATION, just as ModeToInformationAction does, and passes no
 * description text to the view model.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.runtime.MutableState

internal class ModeToInformationAfterDescriptionAction(
    private val mode: MutableState<PartyUploadMode>
) : () -> Unit {
    override fun invoke() {
        mode.value = PartyUploadMode.INFORMATION
    }
}
