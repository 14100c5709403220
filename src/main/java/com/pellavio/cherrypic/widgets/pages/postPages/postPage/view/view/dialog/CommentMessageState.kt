/*
 * Supplies a Compose state for an optional String that starts as null.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CommentMessageState : () -> MutableState<String?> {
    /**
     * Each call builds a separate holder.
     */
    override fun invoke(): MutableState<String?> = mutableStateOf(null)
}
