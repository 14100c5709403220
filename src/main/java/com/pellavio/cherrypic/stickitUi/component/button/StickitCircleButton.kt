/*
 * Draws a circular button at least 40dp in each direction. Its fill, border and content color come
 * from an EStyleButtonBase and switch to the disabled variants when isEnabled is false. The outer
 * Box holds the size limits, the tag and any click handling. A centered CherrypicNewSurface draws
 * the circle, and the content lambda is handed the resolved text color.
 */
package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * Gray fill, 1dp gray border and circle shape; the disabled values come from whatever newStyle
 * supplies.
 */
private val defaultStyle = EStyleButtonBase.newStyle(
    textColor = STICKIT_GRAY30,
    buttonColor = STICKIT_GRAY100,
    border = BorderStroke(1.dp, STICKIT_GRAY90),
    shape = CircleShape
)

@Composable
fun StickitCircleButton(
    modifier: Modifier = Modifier,
    onClick: ((Boolean) -> Unit)?,
    isEnabled: Boolean = true,
    style: EStyleButtonBase = defaultStyle,
    tag: String,
    content: @Composable BoxScope.(color: Color) -> Unit
) {
    Box(
        modifier = modifier
            .widthIn(min = 40.dp)
            .heightIn(min = 40.dp)
            .cherrypicTag(tag = tag)
            .run {
                // The click stays attached even when disabled; the callback receives isEnabled so
                // the caller decides what a disabled tap does. remember, keyed on onClick and
                // isEnabled, keeps one lambda until either changes.
                onClick?.let { onClick ->
                    this.stickitClickable(
                        tag = tag,
                        onClick = remember(onClick, isEnabled) { { onClick(isEnabled) } }
                    )
                } ?: run {
                    // With a null onClick the modifier passes through unchanged, so nothing is
                    // clickable.
                    this
                }
            }
    ) {
        val buttonColor = if (isEnabled) style.buttonColor else style.disabledButtonColor
        val borderStroke = if (isEnabled) style.border else style.disabledBorder

        CherrypicNewSurface(
            modifier = Modifier.align(Alignment.Center),
            shape = CircleShape,
            color = buttonColor,
            border = borderStroke
        ) {
            Box {
                // Content must apply the passed color itself to follow the enabled state.
                content(if (isEnabled) style.textColor else style.disabledTextColor)
            }
        }
    }
}
