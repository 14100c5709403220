package com.pellavio.cherrypic.data.enumData.color

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.*

/**
 * The colour themes a user picks for the profile (and the app follows). color0..color90 are the
 * Stickit palette steps of the hue (0 is the full hue, 90 near white); color100..color950 run from
 * the lightest tint to the darkest shade, 500 being the hue itself.
 * The server stores a theme as its number ([toServerInt], [fromInt]).
 */
enum class EStickitColorTheme(
    private val steps: List<Color>,
    private val shades: List<Color>? = null,
) {
    blue(listOf(STICKIT_PRIMARY0, STICKIT_PRIMARY10, STICKIT_PRIMARY20, STICKIT_PRIMARY30, STICKIT_PRIMARY40, STICKIT_PRIMARY50, STICKIT_PRIMARY60, STICKIT_PRIMARY70, STICKIT_PRIMARY80, STICKIT_PRIMARY90)),
    red(listOf(STICKIT_RED0, STICKIT_RED10, STICKIT_RED20, STICKIT_RED30, STICKIT_RED40, STICKIT_RED50, STICKIT_RED60, STICKIT_RED70, STICKIT_RED80, STICKIT_RED90)),
    yellow(listOf(STICKIT_YELLOW0, STICKIT_YELLOW10, STICKIT_YELLOW20, STICKIT_YELLOW30, STICKIT_YELLOW40, STICKIT_YELLOW50, STICKIT_YELLOW60, STICKIT_YELLOW70, STICKIT_YELLOW80, STICKIT_YELLOW90)),
    green(listOf(STICKIT_GREEN0, STICKIT_GREEN10, STICKIT_GREEN20, STICKIT_GREEN30, STICKIT_GREEN40, STICKIT_GREEN50, STICKIT_GREEN60, STICKIT_GREEN70, STICKIT_GREEN80, STICKIT_GREEN90)),
    purple(listOf(STICKIT_PURPLE0, STICKIT_PURPLE10, STICKIT_PURPLE20, STICKIT_PURPLE30, STICKIT_PURPLE40, STICKIT_PURPLE50, STICKIT_PURPLE60, STICKIT_PURPLE70, STICKIT_PURPLE80, STICKIT_PURPLE90)),
    pink(listOf(STICKIT_PINK0, STICKIT_PINK10, STICKIT_PINK20, STICKIT_PINK30, STICKIT_PINK40, STICKIT_PINK50, STICKIT_PINK60, STICKIT_PINK70, STICKIT_PINK80, STICKIT_PINK90)),
    black(
        listOf(STICKIT_GRAY0, STICKIT_GRAY10, STICKIT_GRAY20, STICKIT_GRAY30, STICKIT_GRAY40, STICKIT_GRAY50, STICKIT_GRAY60, STICKIT_GRAY70, STICKIT_GRAY80, STICKIT_GRAY90),
        // black has no darker shade than its hue, so its 100..950 scale is the gray ramp itself
        listOf(STICKIT_GRAY95, STICKIT_GRAY90, STICKIT_GRAY80, STICKIT_GRAY60, STICKIT_GRAY40, STICKIT_GRAY30, STICKIT_GRAY20, STICKIT_GRAY10, STICKIT_GRAY0, STICKIT_GRAY0),
    );

    val color0 get() = steps[0]
    val color10 get() = steps[1]
    val color20 get() = steps[2]
    val color30 get() = steps[3]
    val color40 get() = steps[4]
    val color50 get() = steps[5]
    val color60 get() = steps[6]
    val color70 get() = steps[7]
    val color80 get() = steps[8]
    val color90 get() = steps[9]

    private fun shade(index: Int, tint: Color, dark: Float) = shades?.get(index) ?: if (dark == 0f) tint else lerp(color0, Color.Black, dark)
    val color100 get() = shade(0, color90, 0f)
    val color200 get() = shade(1, color80, 0f)
    val color300 get() = shade(2, color60, 0f)
    val color400 get() = shade(3, color40, 0f)
    val color500 get() = shade(4, color0, 0f)
    val color600 get() = shade(5, color0, 0.15f)
    val color700 get() = shade(6, color0, 0.3f)
    val color800 get() = shade(7, color0, 0.45f)
    val color900 get() = shade(8, color0, 0.6f)
    val color950 get() = shade(9, color0, 0.75f)

    companion object {
        fun default(): EStickitColorTheme = blue
        fun default_(): EStickitColorTheme = default()
        val RED get() = red
        val Yellow get() = yellow

        /** The server's theme number; an unknown or missing number gives the default theme. */
        fun fromInt(value: Int?): EStickitColorTheme = entries.getOrNull(value ?: -1) ?: default()
    }
}

fun EStickitColorTheme.toServerInt(): Int = ordinal

@get:StringRes
val EStickitColorTheme.textRes: Int
    get() = when (this) {
        EStickitColorTheme.blue -> R.string.color_theme_name_blue
        EStickitColorTheme.red -> R.string.color_theme_name_red
        EStickitColorTheme.yellow -> R.string.color_theme_name_yellow
        EStickitColorTheme.green -> R.string.color_theme_name_green
        EStickitColorTheme.purple -> R.string.color_theme_name_purple
        EStickitColorTheme.pink -> R.string.color_theme_name_pink
        EStickitColorTheme.black -> R.string.color_theme_name_black
    }

/** A filled button takes the hue; yellow is too light for white text, so it gets its dark shade. */
val EStickitColorTheme.buttonColor: Color get() = color0
val EStickitColorTheme.buttonTextColor: Color
    get() = if (this == EStickitColorTheme.yellow) color900 else STICKIT_GRAY100
/** A light button is the palest step with the hue (yellow: a dark shade) as its text. */
val EStickitColorTheme.lightButtonColor: Color get() = color90
val EStickitColorTheme.lightButtonTextColor: Color
    get() = if (this == EStickitColorTheme.yellow) color800 else color0
/** Text on a transparent button stands on the page background, so it is the hue (yellow: darker). */
val EStickitColorTheme.transparentButtonTextColor: Color
    get() = if (this == EStickitColorTheme.yellow) color800 else color0

@JvmName("getButtonColorOf") fun EStickitColorTheme.getButtonColor(): Color = buttonColor
@JvmName("getButtonTextColorOf") fun EStickitColorTheme.getButtonTextColor(): Color = buttonTextColor
@JvmName("getTransparentButtonTextColorOf") fun EStickitColorTheme.getTransparentButtonTextColor(): Color = transparentButtonTextColor
@JvmName("getButtonColorFor") fun getButtonColor(theme: EStickitColorTheme): Color = theme.buttonColor
@JvmName("getButtonTextColorFor") fun getButtonTextColor(theme: EStickitColorTheme): Color = theme.buttonTextColor
@JvmName("getTransparentButtonTextColorFor") fun getTransparentButtonTextColor(theme: EStickitColorTheme): Color = theme.transparentButtonTextColor

/** The subscriber badge: a hue disc with the button text colour on it. */
fun badgeBgColor(theme: EStickitColorTheme): Color = theme.buttonColor
fun badgeFgColor(theme: EStickitColorTheme): Color = theme.buttonTextColor
fun heartFgColor(theme: EStickitColorTheme): Color = theme.color0
fun sendButtonBgColor(theme: EStickitColorTheme): Color = theme.buttonColor
fun sendButtonBorderColor(theme: EStickitColorTheme): Color = theme.color700
