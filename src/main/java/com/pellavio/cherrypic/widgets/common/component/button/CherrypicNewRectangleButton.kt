/*
 * Rectangular text buttons. Four CherrypicNewRectangleButton overloads take either a string
 * resource id or a String, with padding given as two Dp values or as PaddingValues. All of them
 * reach CherrypicNewRectangleButtonBase, which builds a CherrypicNewSurface with rounded corners,
 * a tag and an optional click handler. The label is drawn by CherrypicNewText on one centred line
 * at size 15 with line height 22. Surface and text colours default from isPrimary and isEnabled,
 * so a disabled or secondary button changes look only through these defaults unless the caller
 * passes its own colours.
 */
package com.pellavio.cherrypic.widgets.common.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.getCherrypicNewButtonSurfaceColor
import com.pellavio.cherrypic.data.theme.color.getCherrypicNewButtonTextColor
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRANSPARENT
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * Packs the two Dp paddings into PaddingValues and forwards to the resource-id overload that takes
 * PaddingValues. For example, the defaults 12.dp and 4.dp become PaddingValues(horizontal = 12.dp,
 * vertical = 4.dp). The colour defaults read isPrimary and isEnabled as the caller passed them.
 */
@Deprecated("Use StickitButton Instead")
@Composable
fun CherrypicNewRectangleButton(
    textRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isPrimary: Boolean = true,
    isEnabled: Boolean = true,
    radius: Dp = 5.dp,
    verticalPadding: Dp = 4.dp,
    horizontalPadding: Dp = 12.dp,
    buttonColor: Color = getCherrypicNewButtonSurfaceColor(isPrimary, isEnabled),
    textColor: Color = getCherrypicNewButtonTextColor(isPrimary, isEnabled),
    tag: String,
) {
    // buttonColor is non-null here, so the target's null-to-transparent fallback never applies on
    // this path.
    CherrypicNewRectangleButton(
        textRes = textRes,
        modifier = modifier,
        onClick = onClick,
        isPrimary = isPrimary,
        isEnabled = isEnabled,
        radius = radius,
        buttonTextPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding),
        buttonColor = buttonColor,
        textColor = textColor,
        tag = tag,
    )
}

/**
 * Only overload that accepts a border. A null buttonColor means a transparent surface rather than
 * the themed default.
 */
@Deprecated("Use StickitButton Instead")
@Composable
fun CherrypicNewRectangleButton(
    textRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isPrimary: Boolean = true,
    isEnabled: Boolean = true,
    radius: Dp = 5.dp,
    buttonTextPadding: PaddingValues,
    buttonColor: Color? = getCherrypicNewButtonSurfaceColor(isPrimary, isEnabled),
    textColor: Color = getCherrypicNewButtonTextColor(isPrimary, isEnabled),
    border: BorderStroke? = null,
    tag: String,
) {
    // Base takes a non-null Color, so a null buttonColor is replaced with CHERRYPIC_TRANSPARENT
    // before the call.
    CherrypicNewRectangleButtonBase(
        modifier = modifier,
        onClick = onClick,
        isPrimary = isPrimary,
        isEnabled = isEnabled,
        radius = radius,
        buttonColor = buttonColor ?: CHERRYPIC_TRANSPARENT,
        border = border,
        tag = tag,
    ) {
        // The padding is placed on the text inside the surface, and maxLines = 1 keeps long labels
        // to a single line.
        CherrypicNewText(
            textRes,
            modifier = Modifier
                .padding(buttonTextPadding),
            color = textColor,
            fontSize = 15f,
            lineHeight = 22f,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * String variant with PaddingValues. It passes no border, so Base's border stays null. A null
 * buttonColor again falls back to transparent.
 */
@Deprecated("Use StickitButton Instead")
@Composable
fun CherrypicNewRectangleButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isPrimary: Boolean = true,
    isEnabled: Boolean = true,
    radius: Dp = 5.dp,
    buttonColor: Color? = getCherrypicNewButtonSurfaceColor(isPrimary, isEnabled),
    textColor: Color = getCherrypicNewButtonTextColor(isPrimary, isEnabled),
    buttonTextPadding: PaddingValues,
    tag: String
) {
    CherrypicNewRectangleButtonBase(
        modifier = modifier,
        onClick = onClick,
        isPrimary = isPrimary,
        isEnabled = isEnabled,
        radius = radius,
        buttonColor = buttonColor ?: CHERRYPIC_TRANSPARENT,
        tag = tag,
    ) {
        CherrypicNewText(
            text = text,
            modifier = Modifier
                .padding(buttonTextPadding),
            color = textColor,
            fontSize = 15f,
            lineHeight = 22f,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * The only overload here not marked deprecated. Its buttonColor cannot be null, and its padding is
 * applied directly to the text, not through PaddingValues.
 */
@Composable
fun CherrypicNewRectangleButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isPrimary: Boolean = true,
    isEnabled: Boolean = true,
    radius: Dp = 5.dp,
    buttonColor: Color = getCherrypicNewButtonSurfaceColor(isPrimary, isEnabled),
    textColor: Color = getCherrypicNewButtonTextColor(isPrimary, isEnabled),
    verticalPadding: Dp = 4.dp,
    horizontalPadding: Dp = 12.dp,
    tag: String,
) {
    CherrypicNewRectangleButtonBase(
        modifier = modifier,
        onClick = onClick,
        isPrimary = isPrimary,
        isEnabled = isEnabled,
        radius = radius,
        buttonColor = buttonColor,
        tag = tag
    ) {
        CherrypicNewText(
            text = text,
            modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
            color = textColor,
            fontSize = 15f,
            lineHeight = 22f,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * Shared body of every overload. onClick is optional, and passing null leaves the surface without
 * a click modifier.
 */
@Deprecated("Use StickitButton Instead")
@Composable
fun CherrypicNewRectangleButtonBase(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    isPrimary: Boolean = true,
    isEnabled: Boolean = true,
    radius: Dp,
    buttonColor: Color = getCherrypicNewButtonSurfaceColor(isPrimary, isEnabled),
    border: BorderStroke? = null,
    tag: String,
    content: @Composable () -> Unit
) {
    // The tag is applied first and the click modifier is chained after it, so both end up on the
    // same surface modifier.
    CherrypicNewSurface(
        modifier = modifier
            .cherrypicTag(
                tag = tag
            ).let {
                // When onClick is present but isEnabled is false, the clickable modifier is still
                // attached. Its wrapper simply skips the call, so only the colours show that the
                // button is disabled.
                if (onClick != null) {
                    it.cherrypicClickable(
                        onClick = {
                            if (isEnabled) {
                                onClick()
                            }
                        }
                    )
                } else {
                    // With no onClick, the tagged modifier is used unchanged.
                    it
                }
            },
        shape = RoundedCornerShape(radius),
        color = buttonColor,
        border = border,
        content = content,
    )
}
