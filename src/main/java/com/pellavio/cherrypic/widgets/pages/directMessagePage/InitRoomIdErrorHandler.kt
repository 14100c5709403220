/*
 * Forwards a room id check error to the caller's handler, and then clears the pending room id.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.MutableState

class InitRoomIdErrorHandler(
    private val onError: (String) -> Unit,
    private val initRoomId: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(error: String) {
        onError(error)
        initRoomId.value = null
    }
}
