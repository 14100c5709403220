/*
 * Forwards a double tap to the callback held in a Compose State and ignores where the tap landed.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

internal class ImageMessageBodyDoubleTap(
    private val onDoubleTap: State<(() -> Unit)?>?
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The State is read at tap time, so the latest callback runs; a null State or a null held
        // value makes the tap do nothing.
        onDoubleTap?.value?.invoke()
    }
}
