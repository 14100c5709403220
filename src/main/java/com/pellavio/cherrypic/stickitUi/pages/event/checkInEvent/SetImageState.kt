/*
 * Callable that stores each string it receives in the image state, replacing the previous value.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

import androidx.compose.runtime.MutableState

class SetImageState(private val image: MutableState<String?>) : (String) -> Unit {
    override fun invoke(s: String) {
        image.value = s
    }
}
