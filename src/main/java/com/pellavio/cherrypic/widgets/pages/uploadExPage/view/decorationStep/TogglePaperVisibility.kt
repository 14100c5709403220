/*
 * Returns a callback that reads the visibility state at click time and requests its opposite.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.State

fun TogglePaperVisibility(
    showPaper: (Boolean) -> Unit,
    paperVisibility: State<Boolean>
): () -> Unit {
    return {
        showPaper(!paperVisibility.value)
    }
}
