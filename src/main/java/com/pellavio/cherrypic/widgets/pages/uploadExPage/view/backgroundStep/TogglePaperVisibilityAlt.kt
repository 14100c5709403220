/*
 * Toggles paper visibility by sending the callback the opposite of the state's current value, so
 * false becomes true.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.compose.runtime.State

private class TogglePaperVisibilityAlt(
    private val showPaper: (Boolean) -> Unit,
    private val paperVisibility: State<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showPaper(!paperVisibility.value)
    }
}
