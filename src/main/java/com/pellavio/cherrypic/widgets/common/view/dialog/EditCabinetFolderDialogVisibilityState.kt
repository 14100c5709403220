/*
 * Each call makes a separate visibility state starting at false, so the opener and the dialog must
 * share one.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EditCabinetFolderDialogVisibilityState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
