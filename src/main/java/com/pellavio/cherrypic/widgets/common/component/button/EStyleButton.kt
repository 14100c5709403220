/*
 * Builds button style objects of type EStyleButtonBase, each giving a fill, text colour, border
 * and shape for the enabled and the disabled state. Each composable factory returns a new
 * anonymous object. Theme-based defaults come from colorManager.theme, read when the factory runs.
 * Disabled colours are either fixed grays, or derived from the enabled colours through
 * disabledColor or an alpha copy. The copy extension rebuilds any style through
 * EStyleButtonBase.newStyle, and the enum gives fixed styles that work out their disabled values
 * on each read.
 */
package com.pellavio.cherrypic.widgets.common.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.buttonColor
import com.pellavio.cherrypic.data.enumData.color.buttonTextColor
import com.pellavio.cherrypic.data.enumData.color.lightButtonColor
import com.pellavio.cherrypic.data.enumData.color.lightButtonTextColor
import com.pellavio.cherrypic.data.enumData.color.transparentButtonTextColor
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.utils.color.disabledColor

/**
 * Kotlin evaluates default arguments in order, so color and textColor default from the theme
 * argument actually passed. Giving another theme restyles the button unless color or textColor are
 * also given. The disabled defaults are fixed grays and do not follow color. Every value is
 * captured once into the returned object.
 */
@Composable
fun stickitPrimaryStyleButton(
    theme: EStickitColorTheme = colorManager.theme,
    color: Color? = theme.buttonColor,
    textColor: Color = theme.buttonTextColor,
    border: BorderStroke? = null,
    disabledButtonColor: Color? = STICKIT_GRAY90,
    disabledTextColor: Color = STICKIT_GRAY60,
    disabledBorder: BorderStroke? = null,
    shape: Shape = CircleShape
): EStyleButtonBase = object : EStyleButtonBase {
    override val buttonColor: Color? = color
    override val textColor: Color = textColor
    override val disabledButtonColor: Color? = disabledButtonColor
    override val disabledTextColor: Color = disabledTextColor
    override val border: BorderStroke? = border
    override val disabledBorder: BorderStroke? = disabledBorder
    override val shape: Shape = shape
}

/** [stickitPrimaryStyleButton] of this theme. */
@Composable
fun EStickitColorTheme.stickitPrimaryStyleButton(): EStyleButtonBase = stickitPrimaryStyleButton(theme = this)

/**
 * Text colour and the 1dp border both default to the theme's transparentButtonTextColor over a
 * GRAY100 fill. Because disabledBorder defaults to null, the disabled state is drawn without that
 * border unless one is given.
 */
@Composable
fun stickitWhiteStyleButton(
    theme: EStickitColorTheme = colorManager.theme,
    color: Color? = STICKIT_GRAY100,
    textColor: Color = theme.transparentButtonTextColor,
    disabledButtonColor: Color? = STICKIT_GRAY90,
    disabledTextColor: Color = STICKIT_GRAY60,
    border: BorderStroke? = BorderStroke(1.dp, theme.transparentButtonTextColor),
    disabledBorder: BorderStroke? = null,
    shape: Shape = CircleShape
): EStyleButtonBase = object : EStyleButtonBase {
    override val buttonColor: Color? = color
    override val textColor: Color = textColor
    override val disabledButtonColor: Color? = disabledButtonColor
    override val disabledTextColor: Color = disabledTextColor
    override val border: BorderStroke? = border
    override val disabledBorder: BorderStroke? = disabledBorder
    override val shape: Shape = shape
}

/**
 * The disabled defaults are computed from the color and textColor actually passed, not from the
 * gray defaults. For example, color = X yields a disabled fill of X.disabledColor(). A null color
 * gives a null disabled fill through the safe call.
 */
@Composable
fun stickitGrayButton(
    color: Color? = STICKIT_GRAY90,
    textColor: Color = STICKIT_GRAY60,
    disabledButtonColor: Color? = color?.disabledColor(),
    disabledTextColor: Color = textColor.disabledColor(),
    border: BorderStroke? = null,
    disabledBorder: BorderStroke? = null,
    shape: Shape = CircleShape,
): EStyleButtonBase = object : EStyleButtonBase {
    override val buttonColor: Color? = color
    override val textColor: Color = textColor
    override val disabledButtonColor: Color? = disabledButtonColor
    override val disabledTextColor: Color = disabledTextColor
    override val border: BorderStroke? = border
    override val disabledBorder: BorderStroke? = disabledBorder
    override val shape: Shape = shape
}

/**
 * Like stickitGrayButton, but with no fill by default. The disabled fill is therefore also null
 * unless a color is passed.
 */
@Composable
fun stickitTransparentGrayButton(
    color: Color? = null,
    textColor: Color = STICKIT_GRAY60,
    disabledButtonColor: Color? = color?.disabledColor(),
    disabledTextColor: Color = textColor.disabledColor(),
    border: BorderStroke? = null,
    disabledBorder: BorderStroke? = null,
    shape: Shape = CircleShape,
): EStyleButtonBase = object : EStyleButtonBase {
    override val buttonColor: Color? = color
    override val textColor: Color = textColor
    override val disabledButtonColor: Color? = disabledButtonColor
    override val disabledTextColor: Color = disabledTextColor
    override val border: BorderStroke? = border
    override val disabledBorder: BorderStroke? = disabledBorder
    override val shape: Shape = shape
}

/**
 * Enabled colours come from the theme, and the disabled ones are derived from them through
 * disabledColor. The corners have a 5dp radius instead of the circle used by the stickit
 * factories.
 */
@Composable
fun themeStyleButton(
    theme: EStickitColorTheme = colorManager.theme
): EStyleButtonBase = object : EStyleButtonBase {

    // These values are fixed when the object is built, so a later theme change needs a new call to
    // this factory.
    private val buttonColorValue: Color = theme.buttonColor
    private val textColorValue: Color = theme.buttonTextColor
    private val disabledButtonColorValue: Color = buttonColorValue.disabledColor()
    private val disabledTextColorValue: Color = textColorValue.disabledColor()

    override val buttonColor: Color
        get() = buttonColorValue
    override val textColor: Color
        get() = textColorValue
    override val disabledButtonColor: Color
        get() = disabledButtonColorValue
    override val disabledTextColor: Color
        get() = disabledTextColorValue
    override val border = null
    override val disabledBorder = null
    // The getter builds a new RoundedCornerShape on every read. The shape itself is always the
    // same.
    override val shape: Shape
        get() = RoundedCornerShape(5.dp)
}

/**
 * Uses the theme's light colours. The disabled state only fades the fill; the disabled text is the
 * same colour as the enabled text.
 */
@Composable
fun lightThemeStyleButton(
    theme: EStickitColorTheme = colorManager.theme
): EStyleButtonBase = object : EStyleButtonBase {

    private val buttonColorValue: Color = theme.lightButtonColor
    private val textColorValue: Color = theme.lightButtonTextColor
    // copy keeps the RGB channels and sets alpha to 0.3 whatever the original alpha was. For
    // example, an opaque fill becomes 30% opaque.
    private val disabledButtonColorValue: Color = buttonColorValue.copy(alpha = 0.3f)

    override val buttonColor: Color
        get() = buttonColorValue
    override val textColor: Color
        get() = textColorValue
    override val disabledButtonColor: Color
        get() = disabledButtonColorValue
    override val disabledTextColor: Color
        get() = textColorValue
    override val border = null
    override val disabledBorder = null
    override val shape: Shape
        get() = RoundedCornerShape(5.dp)
}

@Composable
fun transparentThemeStyleButton(
    theme: EStickitColorTheme = colorManager.theme
): EStyleButtonBase = object : EStyleButtonBase {
    override val buttonColor: Color? = null
    override val textColor: Color = theme.transparentButtonTextColor
    // Property initializers run top to bottom, so buttonColor is already set here. Because it is
    // null, this always yields null.
    override val disabledButtonColor: Color? = buttonColor?.copy(alpha = 0.5f)
                // Half alpha of the theme's transparent-button text colour. It relies on textColor
                // being initialized on the line above.
                override val disabledTextColor: Color = textColor.copy(alpha = 0.5f)
    override val border = null
    override val disabledBorder = null
    override val shape: Shape
        get() = RoundedCornerShape(5.dp)
}

fun EStyleButtonBase.copy(
    textColor: Color = this.textColor,
    disabledTextColor: Color = this.disabledTextColor,
    buttonColor: Color? = this.buttonColor,
    disabledButtonColor: Color? = this.disabledButtonColor,
    border: BorderStroke? = this.border,
    disabledBorder: BorderStroke? = this.disabledBorder,
    shape: Shape = this.shape,
): EStyleButtonBase = EStyleButtonBase.newStyle(textColor, disabledTextColor, buttonColor, disabledButtonColor, border, disabledBorder, shape)

/** The fixed (theme-free) button styles. */
enum class EStyleButton(
    override val buttonColor: Color?,
    override val textColor: Color,
    override val border: BorderStroke? = null,
) : EStyleButtonBase {
    /** White text on no fill, for a button over a dark or coloured area. */
    TRANSPARENT_WHITE_BUTTON(null, STICKIT_GRAY100),
    /** Gray text on no fill. */
    TRANSPARENT_GRAY_BUTTON(null, STICKIT_GRAY60),
    /** Gray text on a light gray fill. */
    LIGHT_GRAY_BUTTON(STICKIT_GRAY90, STICKIT_GRAY60),
    ;

    // These are recomputed from the enabled values on every read. A null fill stays null, and the
    // disabled border is the same as the enabled border.
    override val disabledButtonColor: Color? get() = buttonColor?.disabledColor()
    override val disabledTextColor: Color get() = textColor.disabledColor()
    override val disabledBorder: BorderStroke? get() = border
    // Every entry uses a circle shape.
    override val shape: Shape get() = CircleShape
}
