/*
 * Flips the held state on each call, so false becomes true and a second call restores false.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.dialog

import androidx.compose.runtime.MutableState

class ToggleAgreement1Action(private val agreement1: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        agreement1.value = !agreement1.value
    }
}
