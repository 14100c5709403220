/*
 * Callback that turns select mode off by writing false into the shared state it holds.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.MutableState

internal class CabinetViewPhoneSelectModeOff(
    private val selectMode: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectMode.value = false
    }
}
