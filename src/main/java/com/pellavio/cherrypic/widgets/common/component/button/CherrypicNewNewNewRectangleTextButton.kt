/*
 * Builds rectangular text buttons on one private composable that draws a styled surface, tags it,
 * attaches click handling and hands its content a text color chosen by the enabled state. The two
 * public overloads differ only in where the text comes from and how it is laid out, and both
 * center the text inside the box with optional padding. Clicks are not suppressed when the button
 * is disabled: the handler always receives the current isEnabled flag and decides what to do with
 * it.
 */
package com.pellavio.cherrypic.widgets.common.component.button

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * Resource variant: resolves textRes at composition, passes an optional text decoration and sets
 * no line limit.
 */
@Composable
fun CherrypicNewNewNewRectangleTextButton(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    onClick: (isEnabled: Boolean) -> Unit,
    isEnabled: Boolean = true,
    style: EStyleButtonBase = themeStyleButton(),
    textPadding: PaddingValues = PaddingValues(0.dp),
    textDecoration: TextDecoration? = null,
    textFontSize: Float = 15f,
    textLineHeight: Float = 22f,
    tag: String,
) {
    CherrypicNewNewNewRectangleButton(
        modifier = modifier,
        onClick = onClick,
        isEnabled = isEnabled,
        style = style,
        tag = tag
    ) { textColor ->
        CherrypicNewText(
            text = stringResource(textRes),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(textPadding),
            color = textColor,
            fontSize = textFontSize,
            lineHeight = textLineHeight,
            textDecoration = textDecoration,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Raw-string variant: keeps the text to one line with maxLines = 1 and has no text decoration
 * parameter.
 */
@Composable
fun CherrypicNewNewNewRectangleTextButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (isEnabled: Boolean) -> Unit,
    isEnabled: Boolean = true,
    style: EStyleButtonBase = themeStyleButton(),
    textPadding: PaddingValues = PaddingValues(0.dp),
    textFontSize: Float = 15f,
    textLineHeight: Float = 22f,
    tag: String,
) {
    CherrypicNewNewNewRectangleButton(
        modifier = modifier,
        onClick = onClick,
        isEnabled = isEnabled,
        style = style,
        tag = tag
    ) { textColor ->
        CherrypicNewText(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(textPadding),
            text = text,
            color = textColor,
            fontSize = textFontSize,
            lineHeight = textLineHeight,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

/**
 * Both public overloads always pass a non-null onClick, but a null one leaves the surface without
 * any click modifier.
 */
@Composable
private fun CherrypicNewNewNewRectangleButton(
    modifier: Modifier,
    onClick: ((isEnabled: Boolean) -> Unit)?,
    isEnabled: Boolean = true,
    style: EStyleButtonBase,
    tag: String,
    content: @Composable BoxScope.(textColor: Color) -> Unit,
) {
    // Shape and border stay the same in both states, while the background switches between
    // buttonColor and disabledButtonColor on isEnabled.
    CherrypicNewSurface(
        modifier = modifier
            .cherrypicTag(tag)
            .then(
                if (onClick != null) Modifier.cherrypicClickable {
                    // This runs even when isEnabled is false, so a disabled button still reports
                    // taps, with the flag set to false.
                    onClick(
                        isEnabled
                    )
                } else Modifier
            ),
        shape = style.shape,
        color = if (isEnabled) style.buttonColor else style.disabledButtonColor,
        border = style.border,
    ) {
        // The Box gives content a BoxScope so callers can use align(Alignment.Center). TopStart
        // only positions children that set no alignment of their own.
        Box(contentAlignment = Alignment.TopStart) {
            // Text color follows the same rule as the background, so isEnabled = false yields
            // disabledTextColor.
            content(if (isEnabled) style.textColor else style.disabledTextColor)
        }
    }
}
