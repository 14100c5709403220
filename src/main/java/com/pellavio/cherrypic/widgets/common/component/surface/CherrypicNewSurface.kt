/*
 * Wraps the Material3 Surface with the app's theme defaults and accepts alias parameters so that
 * callers using different names end up with one value per setting. Only the last alias in each
 * chain reaches Surface: backGroundColor for the fill, shadowRadius for the shadow and
 * borderStroke for the border.
 */
package com.pellavio.cherrypic.widgets.common.component.surface

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SURFACE_BG_WHITE
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_SURFACE_FG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRANSPARENT

/**
 * Among the color aliases, the latest one given wins: color = Red with bgColor = Blue gives
 * backGroundColor = Blue. A border argument takes priority over borderColor, which builds a stroke
 * of borderWidth, and an explicit borderStroke overrides both.
 */
@Composable
fun CherrypicNewSurface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color? = CHERRYPIC_SURFACE_BG_WHITE,
    contentColor: Color = CHERRYPIC_SURFACE_FG_COLOR,
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    // other names the callers give: each stands for the one before it
    backgroundColor: Color? = color, bgColor: Color? = backgroundColor, containerColor: Color? = bgColor,
    surfaceColor: Color? = containerColor, backGroundColor: Color? = surfaceColor,
    elevation: Dp = shadowElevation, shadowRadius: Dp = elevation,
    borderColor: Color? = null, borderWidth: Dp = 1.dp,
    borderStroke: BorderStroke? = border ?: borderColor?.let { BorderStroke(borderWidth, it) },
    paddingVertical: Dp = 0.dp,
    contentComposable: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit = {}
) {
    Surface(
        modifier,
        shape,
        // An explicit null color renders the surface transparent
        backGroundColor ?: CHERRYPIC_TRANSPARENT,
        contentColor,
        tonalElevation,
        shadowRadius,
        borderStroke,
    ) {
        // A non-null contentComposable replaces content entirely.
        val shown = contentComposable ?: content
        // Zero padding skips the Box. Otherwise propagateMinConstraints passes the Surface's
        // minimum size down to the content.
        if (paddingVertical == 0.dp) shown()
        else Box(Modifier.padding(vertical = paddingVertical), propagateMinConstraints = true) { shown() }
    }
}
