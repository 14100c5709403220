/*
 * Binds one EMenuDirectMessage entry to a click callback, so the menu item can be clicked with no
 * arguments.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage

internal class MessageMenuItemClick(
    private val onMenuItemClick: (EMenuDirectMessage) -> Unit,
    private val menu: EMenuDirectMessage
) : () -> Unit {
    override fun invoke() {
        // Each bound instance reports only the entry it was built with.
        onMenuItemClick(menu)
    }
}
