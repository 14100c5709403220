/*
 * Holds a body value and hands it back unchanged, null included, each time the function is called.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

internal class CanvasMessageBodyContent(
    private val body: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return body
    }
}
