/*
 * Maps a color theme to the cabinet's back button and signed-out prompt colors, each taken from a
 * shade of that same theme.
 */
package com.pellavio.cherrypic.widgets.keyboard.color

import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme

internal fun EStickitColorTheme.cabinetItemBackButtonBorderColor(): Color {
    return color700
}

internal fun EStickitColorTheme.cabinetItemBackButtonForegroundColor(): Color {
    return color900
}

internal fun EStickitColorTheme.cabinetNotLoginTextColor(): Color {
    return color900
}

internal fun EStickitColorTheme.cabinetNotLoginButtonBorderColor(): Color {
    return color600
}

internal fun EStickitColorTheme.cabinetNotLoginButtonBackgroundColor(): Color {
    return color700
}

internal fun EStickitColorTheme.cabinetNotLoginButtonForegroundColor(): Color {
    // Only the yellow theme uses its darkest shade for button text; every other theme uses
    // color100.
    return when(this) {
        EStickitColorTheme.yellow ->  color950
        else -> color100
    }
}
