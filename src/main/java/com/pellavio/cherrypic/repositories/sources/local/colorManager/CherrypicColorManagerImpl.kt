/*
 * Holds the active theme in a Compose mutable state, and every colour property reads that state on
 * each access, so a composable reading a colour recomposes when the theme changes. A second state
 * carries the preview theme; starting or finishing a preview changes only that state and never the
 * active theme or the colour getters. The theme setter is public here, so holders of this concrete
 * type can assign a theme directly.
 */
package com.pellavio.cherrypic.repositories.sources.local.colorManager

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.buttonColor
import com.pellavio.cherrypic.data.enumData.color.buttonTextColor
import com.pellavio.cherrypic.data.enumData.color.lightButtonColor
import com.pellavio.cherrypic.data.enumData.color.lightButtonTextColor
import com.pellavio.cherrypic.data.enumData.color.transparentButtonTextColor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CherrypicColorManagerImpl @Inject constructor(): CherrypicColorManager() {
    /**
     * Starts at EStickitColorTheme.default(), the same value clearTheme restores.
     */
    private val _colorTheme = mutableStateOf<EStickitColorTheme>(EStickitColorTheme.default())
    /**
     * Null while no preview runs; kept apart so a preview can be dropped without touching the
     * active theme.
     */
    private val _previewTheme = mutableStateOf<EStickitColorTheme?>(null)

    /**
     * Exposed as read-only State, so callers can observe the theme but change it only through
     * theme or clearTheme.
     */
    override val stickitTheme: State<EStickitColorTheme> get() = _colorTheme
    override val previewTheme: State<EStickitColorTheme?> get() = _previewTheme

    override var theme: EStickitColorTheme
        get() = _colorTheme.value
        public set(value) { _colorTheme.value = value }

    /**
     * Getters rather than stored values: after theme changes, color100 returns the new theme's
     * color100 on the next read.
     */
    override val color100: Color
        get() = _colorTheme.value.color100
    override val color200: Color
        get() = _colorTheme.value.color200
    override val color300: Color
        get() = _colorTheme.value.color300
    override val color400: Color
        get() = _colorTheme.value.color400
    override val color500: Color
        get() = _colorTheme.value.color500
    override val color600: Color
        get() = _colorTheme.value.color600
    override val color700: Color
        get() = _colorTheme.value.color700
    override val color800: Color
        get() = _colorTheme.value.color800
    override val color900: Color
        get() = _colorTheme.value.color900
    override val color950: Color
        get() = _colorTheme.value.color950
    override val color0: Color
        get() = _colorTheme.value.color0
    override val color10: Color
        get() = _colorTheme.value.color10
    override val color20: Color
        get() = _colorTheme.value.color20
    override val color40: Color
        get() = _colorTheme.value.color40
    override val color50: Color
        get() = _colorTheme.value.color50
    override val color60: Color
        get() = _colorTheme.value.color60
    override val color70: Color
        get() = _colorTheme.value.color70
    override val color80: Color
        get() = _colorTheme.value.color80
    override val color90: Color
        get() = _colorTheme.value.color90
    override val buttonColor: Color
        get() = _colorTheme.value.buttonColor
    /**
     * The FG properties read the theme's text-colour extensions, e.g. buttonFGColor reads
     * buttonTextColor.
     */
    override val buttonFGColor: Color
        get() = _colorTheme.value.buttonTextColor
    override val lightButtonColor: Color
        get() = _colorTheme.value.lightButtonColor
    override val lightButtonFGColor: Color
        get() = _colorTheme.value.lightButtonTextColor
    override val transparentButtonFGColor: Color
        get() = _colorTheme.value.transparentButtonTextColor

    override fun clearTheme() {
        theme = EStickitColorTheme.default()
    }

    override fun startThemePreview(theme: EStickitColorTheme) {
        _previewTheme.value = theme
    }

    /**
     * Clears only the preview; the active theme was never replaced by startThemePreview, so it
     * shows again unchanged.
     */
    override fun finishThemePreview() {
        _previewTheme.value = null
    }
}
