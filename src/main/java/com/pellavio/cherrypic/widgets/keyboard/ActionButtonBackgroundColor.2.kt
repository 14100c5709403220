package com.pellavio.cherrypic.widgets.keyboard

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardActionButtonBackgroundColor

/**
 * This returns a function of isFlat. Flat buttons get the theme's action button background, and
 * other buttons get null.
 */
fun actionButtonBackgroundColor(
    theme: EStickitColorTheme,
) = { isFlat: Boolean ->
    if (isFlat) keyboardActionButtonBackgroundColor(theme)
    else null
}
