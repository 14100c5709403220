/*
 * Each call reads paperVisibility and passes its negation to showPaper, so true becomes false and
 * back again.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.compose.runtime.State

internal class TogglePaperAction(
    private val showPaper: (
        Boolean
    ) -> Unit,
    private val paperVisibility: State<Boolean>
) : () -> Unit {
    override fun invoke() = showPaper(!paperVisibility.value)
}
