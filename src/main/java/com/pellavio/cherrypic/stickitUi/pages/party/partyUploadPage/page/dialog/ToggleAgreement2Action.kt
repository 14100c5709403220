/*
 * Flips the held state on each call, so false becomes true and a second call restores false.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.dialog

import androidx.compose.runtime.MutableState

class ToggleAgreement2Action(private val agreement2: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        agreement2.value = !agreement2.value
    }
}
