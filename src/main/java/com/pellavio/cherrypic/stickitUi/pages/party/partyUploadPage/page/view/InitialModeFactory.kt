/*
 * Each call creates a new Compose mutable state that starts at INFORMATION, so callers never share
 * one mode instance.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object InitialModeFactory : () -> MutableState<PartyUploadMode> {
    override fun invoke() = mutableStateOf(PartyUploadMode.INFORMATION)
}
