/*
 * Creates a new Compose Boolean state that starts at false. Each call gives its own state, so
 * callers keep and share one instance.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EditPostDescriptionDialogVisibility: () -> MutableState<Boolean> {

    override fun invoke() = mutableStateOf(false)
}
