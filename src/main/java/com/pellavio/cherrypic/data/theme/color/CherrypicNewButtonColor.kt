/*
 * Picks a button's surface and text colors from its active and enabled flags, reading theme colors
 * from the color manager in the current composition, with both functions checking the cases in the
 * same order.
 */
package com.pellavio.cherrypic.data.theme.color

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_RECTANGLE_TEXT_BUTTON_GRAY_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_RECTANGLE_TEXT_BUTTON_GRAY_FG_COLOR
import com.pellavio.cherrypic.hilt.providers.getColorManager

@Composable
fun getCherrypicNewButtonSurfaceColor(
    isActive: Boolean,
    isEnabled: Boolean,
): Color {
    val colorManager = getColorManager()

    return when {
        isActive && isEnabled -> colorManager.buttonColor
        // Every disabled button reaches this branch, whether it is active or not, so it shows the
        // theme color at half alpha.
        !isEnabled -> colorManager.buttonColor.copy(alpha = 0.5f)
        else -> CHERRYPIC_RECTANGLE_TEXT_BUTTON_GRAY_BG_COLOR
    }
}

@Composable
fun getCherrypicNewButtonTextColor(
    isActive: Boolean,
    isEnabled: Boolean,
): Color {
    val colorManager = getColorManager()

    return when {
        isActive && isEnabled -> colorManager.buttonFGColor
        // Uses the same half alpha as the surface, so text and background fade together.
        !isEnabled -> colorManager.buttonFGColor.copy(alpha = 0.5f)
        else -> CHERRYPIC_RECTANGLE_TEXT_BUTTON_GRAY_FG_COLOR
    }
}
