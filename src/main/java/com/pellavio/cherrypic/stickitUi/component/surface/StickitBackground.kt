/*
 * Paints the caller's color, shape and optional border with a Material 3 Surface, then puts the
 * content in a Box so it can use BoxScope alignment.
 */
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
 * Color has no default, so every caller must choose one; shape falls back to a plain rectangle and
 * border to none.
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
        // The caller's modifier is applied only on the Surface; the inner Box just lays out
        // the content.
        Box(
            modifier = Modifier,
            content = content
        )
    }
}
