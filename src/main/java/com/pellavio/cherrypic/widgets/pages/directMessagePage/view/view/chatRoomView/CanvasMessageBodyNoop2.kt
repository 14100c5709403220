/*
 * A single shared no-argument function that does nothing when called.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

internal object CanvasMessageBodyNoop2 : () -> Unit {
    override fun invoke() {}
}
