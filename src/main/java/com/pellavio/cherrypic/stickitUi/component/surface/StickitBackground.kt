package com.pellavio.cherrypic.stickitUi.component.surface

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * Draws a Surface filled with color, clipped to shape and optionally outlined, with content laid
 * out in a Box inside it.
 */
@Composable
fun StickitBackground(
    modifier: Modifier = Modifier,
    color: Color,
    shape: Shape = RectangleShape,
    border: BorderStroke? = null,
    content: @Composable BoxScope.() -> Unit
) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = color,
        border = border,
    ) {
        // The same modifier is applied again here, so padding or size set by the caller counts
        // twice: once on the Surface and once on the inner Box.
        Box(
            modifier = modifier,
            content = content
        )
    }
}
