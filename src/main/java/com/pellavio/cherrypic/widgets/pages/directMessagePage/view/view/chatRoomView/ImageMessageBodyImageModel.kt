/*
 * Returns the stored image model value, possibly null, each time it is called.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

internal class ImageMessageBodyImageModel(
    private val it: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return it
    }
}
