/*
 * Creates a new Compose boolean state starting at false on every call; nothing is cached between
 * calls.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object RemoveAlertDialogVisibilityState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
