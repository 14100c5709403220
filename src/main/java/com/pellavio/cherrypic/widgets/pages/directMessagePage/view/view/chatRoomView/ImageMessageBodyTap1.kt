/*
 * Routes any tap to an index-taking callback, always passing index 0.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.ui.geometry.Offset

internal class ImageMessageBodyTap1(
    private val onTap: (Int) -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // The tap position plays no part in the index.
        onTap(0)
    }
}
