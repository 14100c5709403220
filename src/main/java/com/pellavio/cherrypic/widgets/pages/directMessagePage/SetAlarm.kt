/*
 * Forwards a room's alarm on/off choice to the socket view model's setRoomAlarm.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class SetAlarm(
    private val socketViewModel: SocketViewModel
) : (String, Boolean) -> Unit {
    override fun invoke(roomId: String, alarm: Boolean) {
        socketViewModel.setRoomAlarm(roomId, alarm)
    }
}
