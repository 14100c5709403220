/*
 * Flips the held state on each call, so false becomes true and a second call restores false.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.dialog

import androidx.compose.runtime.MutableState

class ToggleAgreement3Action(private val agreement3: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        agreement3.value = !agreement3.value
    }
}
