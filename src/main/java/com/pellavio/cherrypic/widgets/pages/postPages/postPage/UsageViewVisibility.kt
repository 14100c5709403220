/*
 * Creates a new Compose Boolean state that starts at false. Each call returns a separate state
 * object.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object UsageViewVisibility : () -> MutableState<Boolean> {

    override fun invoke() = mutableStateOf(false)
}
