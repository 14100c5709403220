package com.pellavio.cherrypic.widgets.common.component.image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** An icon of the party pages: the drawable in a square of [size], tinted unless [tint] is Unspecified. */
@Composable
fun CherrypicIcon(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    size: Dp = Dp.Unspecified,
    tint: Color = Color.Unspecified,
) = CherrypicNewIcon(resId = resId, modifier = modifier, size = size, tint = tint.takeIf { it != Color.Unspecified })
