/*
 * Declares the colour contract that UI code reads from: the current theme, Compose State holders
 * for the theme and an optional preview theme, a fixed palette of shades, and button colours. The
 * theme setter is protected here, so outside callers reset it through clearTheme unless a subclass
 * widens the setter; a preview is started and finished separately from the theme itself.
 */
package com.pellavio.cherrypic.repositories.sources.local.colorManager

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme

abstract class CherrypicColorManager() {
    abstract var theme: EStickitColorTheme
        protected set

    abstract val stickitTheme: State<EStickitColorTheme>
    /**
     * Null means no preview is running.
     */
    abstract val previewTheme: State<EStickitColorTheme?>
    abstract val color100: Color
    abstract val color200: Color
    abstract val color300: Color
    abstract val color400: Color
    abstract val color500: Color
    abstract val color600: Color
    abstract val color700: Color
    abstract val color800: Color
    abstract val color900: Color
    abstract val color950: Color
    abstract val color0: Color
    abstract val color10: Color
    abstract val color20: Color
    abstract val color40: Color
    abstract val color50: Color
    abstract val color60: Color
    abstract val color70: Color
    abstract val color80: Color
    abstract val color90: Color
    abstract val buttonColor: Color
    abstract val buttonFGColor: Color
    abstract val lightButtonColor: Color
    abstract val lightButtonFGColor: Color
    abstract val transparentButtonFGColor: Color

    abstract fun clearTheme()
    abstract fun startThemePreview(theme: EStickitColorTheme)
    abstract fun finishThemePreview()
}
