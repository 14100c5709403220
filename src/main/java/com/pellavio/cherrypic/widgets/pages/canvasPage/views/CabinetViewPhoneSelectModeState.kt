/*
 * Factory for the select-mode flag, which starts false; each call returns a new, separate state
 * object.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CabinetViewPhoneSelectModeState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
