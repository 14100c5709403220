/*
 * Compose rectangular buttons that all route taps through a shared rule: while enabled a tap calls
 * onClick, and while disabled it calls onDisabledClick if one is given. Each of the two text
 * overloads picks its colors from the enabled state and an EStyleButtonBase. It then hands them to
 * CherrypicNewNewRectangleButton, which wraps the content in a CherrypicNewSurface and passes
 * textColor down as the content color. The gradient variant skips the style and the surface and
 * paints its own border, gradient and clip on a Box.
 */
package com.pellavio.cherrypic.widgets.common.component.button

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * Takes the label as a string resource. Button and text colors come from functions of the enabled
 * flag, so with isEnabled = false, buttonColor(false) yields style.disabledButtonColor unless the
 * caller overrides the function.
 */
@Deprecated("Use StickitButton Instead")
@Composable
fun CherrypicNewNewRectangleTextButton(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDisabledClick: (() -> Unit)? = null,
    isEnabled: Boolean = true,
    shape: Shape = RoundedCornerShape(5.dp),
    style: EStyleButtonBase = themeStyleButton(),
    border: BorderStroke? = if (isEnabled) style.border else style.disabledBorder,
    buttonTextPadding: PaddingValues,
    buttonColor: (Boolean) -> Color? = { if (it) style.buttonColor else style.disabledButtonColor },
    textDecoration: TextDecoration? = null,
    textColor: (Boolean) -> Color = { if (it) style.textColor else style.disabledTextColor },
    textFontSize: Float = 15f,
    textLineHeight: Float = 22f,
    tag: String,
) {
    // The color functions are evaluated here with the current isEnabled, so the core button only
    // ever receives fixed colors.
    CherrypicNewNewRectangleButton(
        modifier = modifier,
        onClick = onClick,
        onDisabledClick = onDisabledClick,
        isEnabled = isEnabled,
        shape = shape,
        style = style,
        border = border,
        color = buttonColor(isEnabled),
        textColor = textColor(isEnabled),
        tag = tag,
    ) { contentColor ->
        CherrypicNewText(
            text = stringResource(textRes),
            modifier = Modifier.padding(buttonTextPadding),
            textColor = contentColor,
            fontSize = textFontSize,
            lineHeight = textLineHeight,
            textDecoration = textDecoration,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Unlike the resource overload, this one takes fixed colors, defaults border to null instead of
 * the style's border, and keeps the label to one line.
 */
@Deprecated("Use StickitButton Instead")
@Composable
fun CherrypicNewNewRectangleTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onDisabledClick: (() -> Unit)? = null,
    isEnabled: Boolean = true,
    shape: Shape = RoundedCornerShape(5.dp),
    style: EStyleButtonBase = themeStyleButton(),
    buttonTextPadding: PaddingValues,
    buttonColor: Color? = if (isEnabled) style.buttonColor else style.disabledButtonColor,
    textColor: Color = if (isEnabled) style.textColor else style.disabledTextColor,
    border: BorderStroke? = null,
    textFontSize: Float = 15f,
    textLineHeight: Float = 22f,
    tag: String,
) {
    CherrypicNewNewRectangleButton(
        modifier = modifier,
        onClick = onClick,
        onDisabledClick = onDisabledClick,
        isEnabled = isEnabled,
        shape = shape,
        style = style,
        border = border,
        color = buttonColor,
        textColor = textColor,
        tag = tag,
    ) { contentColor ->
        CherrypicNewText(
            text = text,
            modifier = Modifier.padding(buttonTextPadding),
            textColor = contentColor,
            fontSize = textFontSize,
            lineHeight = textLineHeight,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

/**
 * Both text overloads end up here. The color defaults read style, so style has no default and must
 * be given.
 */
@Deprecated("Use StickitButton Instead")
@Composable
fun CherrypicNewNewRectangleButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?,
    onDisabledClick: (() -> Unit)? = null,
    isEnabled: Boolean = true,
    shape: Shape = RoundedCornerShape(5.dp),
    style: EStyleButtonBase,
    border: BorderStroke? = null,
    color: Color? = if (isEnabled) style.buttonColor else style.disabledButtonColor,
    textColor: Color = if (isEnabled) style.textColor else style.disabledTextColor,
    tag: String,
    content: @Composable (Color) -> Unit,
) {
    val buttonModifier = modifier
        .cherrypicTag(tag)
        .run {
            // With no onClick, no clickable is attached at all, so taps reach onDisabledClick only
            // when onClick is non-null.
            if (onClick != null) {
                cherrypicClickable(
                    onClick = remember(isEnabled, onClick, onDisabledClick) {
                        {
                            // The clickable stays attached while disabled, so a disabled tap still
                            // lands here and is sent to the disabled handler instead.
                            if (isEnabled) {
                                onClick.invoke()
                            } else {
                                // A disabled tap with no onDisabledClick does nothing.
                                onDisabledClick?.invoke()
                            }
                        }
                    },
                )
            } else {
                this
            }
        }
    // color may be null; it is passed on unchanged.
    CherrypicNewSurface(
        modifier = buttonModifier,
        shape = shape,
        color = color,
        border = border,
    ) {
        content(
            textColor,
        )
    }
}

/**
 * Fills the shape with a left-to-right gradient over buttonColorList. With no colorStops,
 * Compose's linear gradient needs at least two colors in that list.
 */
@Composable
fun CherrypicNewNewRectangleGradientButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)?,
    onDisabledClick: (() -> Unit)? = null,
    isEnabled: Boolean = true,
    shape: Shape = RoundedCornerShape(5.dp),
    border: BorderStroke? = null,
    buttonColorList: List<Color>,
    textColor: Color,
    tag: String,
    content: @Composable BoxScope.(Color) -> Unit,
) {
    val buttonModifier = modifier
        .cherrypicTag(tag)
        .run {
            if (onClick != null) {
                cherrypicClickable(
                    onClick = remember(isEnabled, onClick, onDisabledClick) {
                        {
                            if (isEnabled) {
                                onClick.invoke()
                            } else {
                                onDisabledClick?.invoke()
                            }
                        }
                    },
                )
            } else {
                this
            }
        }.run {
            // border comes before background in the chain, so the stroke is drawn on top of the
            // gradient.
            if (border != null) {
                this.border(border, shape)
            } else {
                this
            }
        }.background(
            Brush.horizontalGradient(buttonColorList),
            shape = shape,
        ).clip(shape)

    Box(modifier = buttonModifier) {
        // Content runs in BoxScope, so callers can align their children inside the gradient box.
        content(textColor)
    }
}
