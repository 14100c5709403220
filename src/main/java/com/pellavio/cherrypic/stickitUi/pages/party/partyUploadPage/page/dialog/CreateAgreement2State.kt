/*
 * Creates a new Compose state flag set to false on each call, so callers get independent,
 * initially unchecked state.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CreateAgreement2State : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
