/*
 * Works the same way as TogglePaperVisibility: each call passes the negation of the state's
 * current value to showPaper.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import androidx.compose.runtime.State

fun TogglePaperVisibilityFromRow(
    showPaper: (Boolean) -> Unit,
    paperVisibility: State<Boolean>
): () -> Unit {
    return {
        showPaper(!paperVisibility.value)
    }
}
