/*
 * Wraps a user-event receiver as a () -> Unit, so each call triggers the receiver's login
 * handling.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.repositories.sources.local.userEvent.CherrypicUserEvent

class HandleLoginCallback(
    private val receiver: CherrypicUserEvent
) : () -> Unit {
    override fun invoke() {
        receiver.handleLoginEvent()
    }
}
