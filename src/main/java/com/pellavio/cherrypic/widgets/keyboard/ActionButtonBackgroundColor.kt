/*
 * Turns a flag into the keyboard action button background: true gives the theme's action button
 * color and false gives null. The private class and the public function compute the same result
 * from the same theme call.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardActionButtonBackgroundColor

private class ActionButtonBackgroundColor(
    private val theme: EStickitColorTheme,
) : (Boolean) -> Color? {
    override fun invoke(enabled: Boolean): Color? {
        return if (enabled) {
            theme.keyboardActionButtonBackgroundColor()
        } else {
            null
        }
    }
}

fun actionButtonBackgroundColor(
    theme: EStickitColorTheme,
) = { isFlat: Boolean ->
    if (isFlat) theme.keyboardActionButtonBackgroundColor()
    else null
}
