/*
 * Each call passes the negation of the current paperVisibility value to showPaper, so true becomes
 * false and false becomes true.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import androidx.compose.runtime.State

class PaperVisibilityToggle(private val showPaper: (Boolean) -> Unit, private val paperVisibility: State<Boolean>): () -> Unit {
    override fun invoke() {
        showPaper(!paperVisibility.value)
    }
}
