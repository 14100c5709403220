/*
 * Maps a layer tool's selected flag to its background colour, as a callable object.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.components

import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90

private object LayerToolColor : (Boolean) -> Color {
    override fun invoke(selected: Boolean): Color {
        // Selected gives STICKIT_GRAY100; unselected gives STICKIT_GRAY90.
        return if (selected) STICKIT_GRAY100 else STICKIT_GRAY90
    }
}
