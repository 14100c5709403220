package com.pellavio.cherrypic.widgets.common.component.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
fun StickitButton(
    modifier: Modifier = Modifier,
    onClick: ((Boolean) -> Unit)? = null,
    isEnabled: Boolean = true,
    style: EStyleButtonBase,
    tag: String,
    elevation: Dp = 0.dp,
    content: @Composable BoxScope.(color: Color) -> Unit
) {
    CherrypicNewSurface(
        modifier = Modifier
            .then(modifier)
            .run {
                // With no onClick the modifier is left unchanged, so the button gets no click
                // handling at all.
                if (onClick != null) {
                    stickitClickable(
                        tag = tag,
                        onClick = remember(onClick, isEnabled) {
                            {
                                // The click passes the current enabled state instead of being
                                // dropped when disabled, so the caller decides how a disabled tap
                                // behaves. Keying remember on both values rebuilds the lambda when
                                // either changes, avoiding a stale isEnabled.
                                onClick.invoke(isEnabled)
                            }
                        }
                    )
                } else {
                    this
                }
            },
        shape = style.shape,
        color = if (isEnabled) style.buttonColor else style.disabledButtonColor,
        tonalElevation = elevation,
        shadowElevation = elevation,
        border = if (isEnabled) style.border else style.disabledBorder
    ) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Content receives the text color matching the enabled state
            content.invoke(this, if (isEnabled) style.textColor else style.disabledTextColor)
        }
    }
}

@Composable
fun StickitButtonNoStyle(
    modifier: Modifier = Modifier,
    onClick: ((Boolean) -> Unit)? = null,
    isEnabled: Boolean = true,
    tag: String,
    content: @Composable (BoxScope.() -> Unit)
) {
    Box(
        modifier = Modifier
            .then(modifier)
            .cherrypicTag(tag)
            .run {
                if (onClick != null) {
                    stickitClickable(
                        tag = tag,
                        onClick = remember(onClick, isEnabled) {
                            {
                                onClick.invoke(isEnabled)
                            }
                        }
                    )
                } else {
                    this
                }
            },
        contentAlignment = Alignment.TopStart,
        content = content
    )
}
