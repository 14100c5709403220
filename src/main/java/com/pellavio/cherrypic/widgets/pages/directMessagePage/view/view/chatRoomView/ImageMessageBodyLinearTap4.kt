/*
 * Binds linearLimit as the argument that an index-taking tap callback receives on each tap.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.ui.geometry.Offset

internal class ImageMessageBodyLinearTap4(
    private val onTap: (Int) -> Unit,
    private val linearLimit: Int
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Whatever the tap position, onTap gets linearLimit; built with 4, a tap calls onTap(4).
        onTap(linearLimit)
    }
}
