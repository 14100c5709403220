/*
 * Calls disconnect on the SocketViewModel type; LeaveRoomAndDisconnectAction uses it when no room
 * is selected.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class DisconnectSocketFallbackAction {
    suspend operator fun invoke() = com.pellavio.cherrypic.widgets.pages.directMessagePage.SocketViewModel.disconnect()
}
