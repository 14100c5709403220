/*
 * Maps a color theme to the keyboard's surface, key, action key and divider colors. The background
 * is always STICKIT_GRAY100, whatever the theme. The rest come from that theme's own shades, and
 * plain keys and action keys share the same pair: color80 behind and color0 in front.
 */
package com.pellavio.cherrypic.widgets.keyboard.color

import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100

internal fun EStickitColorTheme.keyboardBackgroundColor(): Color {
    return STICKIT_GRAY100
}

internal fun EStickitColorTheme.keyboardButtonBackgroundColor(): Color {
    return color80
}

internal fun EStickitColorTheme.keyboardButtonForegroundColor(): Color {
    return color0
}

internal fun EStickitColorTheme.keyboardSpecialButtonBackgroundColor(): Color {
    return color50
}

internal fun EStickitColorTheme.keyboardActionButtonForegroundColor(): Color {
    return color0
}

internal fun EStickitColorTheme.keyboardActionButtonBackgroundColor(): Color {
    return color80
}

internal fun EStickitColorTheme.keyboardDividerColor(): Color {
    return color40
}
