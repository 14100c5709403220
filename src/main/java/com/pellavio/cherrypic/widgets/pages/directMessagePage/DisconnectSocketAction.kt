/*
 * Calls disconnect on the SocketViewModel type, so no instance is needed.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

class DisconnectSocketAction {
    suspend operator fun invoke() = com.pellavio.cherrypic.widgets.pages.directMessagePage.SocketViewModel.disconnect()
}
