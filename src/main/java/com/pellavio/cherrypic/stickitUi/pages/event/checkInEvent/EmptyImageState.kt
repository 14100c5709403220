/*
 * Creates a new Compose state holding a null image string on every call.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent

private object EmptyImageState : () -> androidx.compose.runtime.MutableState<String?> {
    override fun invoke(): androidx.compose.runtime.MutableState<String?> =
        androidx.compose.runtime.mutableStateOf(null)
}
