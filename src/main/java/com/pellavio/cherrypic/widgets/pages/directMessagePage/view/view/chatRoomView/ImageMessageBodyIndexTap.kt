/*
 * Binds a fixed index to an index-taking tap callback, so any tap reports that index.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.ui.geometry.Offset

internal class ImageMessageBodyIndexTap(
    private val onTap: (Int) -> Unit,
    private val index: Int
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The Offset is dropped; built with index 2, every tap calls onTap(2).
        onTap(index)
    }
}
