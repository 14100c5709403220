/*
 * Action that shows the forced update dialog by setting its visibility state to true.
 */
package com.pellavio.cherrypic.application.activity

import androidx.compose.runtime.MutableState

private class ShowForcedUpdateDialogAction(
    private val forcedUpdateDialogVisibility: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        forcedUpdateDialogVisibility.value = true
    }
}
