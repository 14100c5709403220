/*
 * Confirms a description by handing the text to the view model's setDescription, then switching
 * the shared mode state back to INFORMATION.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.PartyUploadViewModel

internal class DescriptionConfirmAction(
    private val viewModel: PartyUploadViewModel,
    private val mode: MutableState<PartyUploadMode>
) : (String) -> Unit {
    override fun invoke(description: String) {
        viewModel.setDescription(description)
        // This runs only after setDescription returns, so if that call throws, the mode stays as
        // it was.
        mode.value = PartyUploadMode.INFORMATION
    }
}
