/*
 * Wraps a modifier so the given brush fills the element's full bounds, drawn behind its content.
 */
package com.pellavio.cherrypic.stickitUi.util.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush

fun Modifier.StickitGradient(
    brush: Brush
): Modifier {
    return Modifier.then(this).drawWithCache {
        onDrawBehind {
            drawRect(brush)
        }
    }
}
