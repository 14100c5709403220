/*
 * Two composables draw selection indicators in front of caller-supplied content: a themed circle
 * check and a radio-style ring. Each lays its indicator and `rightContent` out in a start-arranged
 * `Row`, with no spacing between them. The radio takes its colors from `getColorManager()`, and
 * its checked state changes the border color and adds an inner dot.
 */
package com.pellavio.cherrypic.widgets.common.component.checkbox

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.newUI.COMMON_CHECKBOX_DISABLED_SURFACE_BORDER_COLOR
import com.pellavio.cherrypic.data.theme.newUI.COMMON_CHECKBOX_SURFACE_BG_COLOR
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.icon.CherrypicCircleCheck
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * `colorTheme` defaults to the color manager's current theme, read at each call, so a caller only
 * passes it to override the theme.
 */
@Composable
fun CherrypicNewCheck(
    modifier: Modifier = Modifier,
    isChecked: Boolean = false,
    colorTheme: EStickitColorTheme = getColorManager().theme,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    rightContent: @Composable () -> Unit = {}
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = verticalAlignment
    ) {
        CherrypicCircleCheck(isChecked, colorTheme = colorTheme)
        // `rightContent` follows the icon directly, so the caller supplies any gap.
        rightContent()
    }
}

@Composable
fun CherrypicNewRadio(
    modifier: Modifier = Modifier,
    isChecked: Boolean = false,
    iconSize: Dp = 0.dp,
    size: Dp = 0.dp,
    rightContent: @Composable () -> Unit = {}
) {
    // One color manager lookup feeds both the checked border color and the dot, which keeps the
    // two shades from the same palette.
    val colorManager = getColorManager()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `size` sets the outer footprint and `iconSize` sets the ring inside it. Both default to
        // 0.dp, which collapses the radio, so callers must pass real sizes.
        Box(
            modifier = Modifier.size(size)

        ) {

            // The background stays the same in both states; only the border color tells checked
            // from unchecked.
            CherrypicNewSurface(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(iconSize),
                shape = CircleShape,
                backgroundColor = COMMON_CHECKBOX_SURFACE_BG_COLOR,
                border = BorderStroke(
                    1.dp,
                    if (isChecked) colorManager.color700 else COMMON_CHECKBOX_DISABLED_SURFACE_BORDER_COLOR
                ),
            ) {
                if (isChecked) {
                    // `fillMaxSize` gives `Alignment.Center` the whole ring to center in. The dot
                    // is a fixed 12 dp and does not follow `iconSize`.
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Filled inner dot marking the selected state
                        Spacer(
                            modifier = Modifier
                                .size(12.dp)
                                .align(Alignment.Center)
                                .background(
                                    color = colorManager.color800,
                                    shape = CircleShape
                                )
                        )
                    }
                }
            }
        }
        // As with the check, no spacer separates the radio from `rightContent`.
        rightContent()
    }
}
