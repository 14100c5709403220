/*
 * Creates a new Compose boolean state, starting at false, each time the object is invoked, so
 * every caller gets its own state.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CoverPreviewState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
