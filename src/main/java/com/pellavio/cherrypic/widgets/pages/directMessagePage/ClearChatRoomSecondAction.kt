/*
 * Calls clearChatRoom with a null follow-up, exactly as ClearChatRoomFirstAction does.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class ClearChatRoomSecondAction(
    private val clearChatRoom: ((suspend () -> Unit)?) -> Unit
) {
    operator fun invoke() {
        clearChatRoom(null)
    }
}
