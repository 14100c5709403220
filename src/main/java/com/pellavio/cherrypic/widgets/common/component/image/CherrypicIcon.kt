package com.pellavio.cherrypic.widgets.common.component.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.Dp

/** A drawable [size] square, tinted [tint] (left in its own colours when the tint is unspecified). */
@Composable
fun CherrypicIcon(@DrawableRes resId: Int, size: Dp, tint: Color = Color.Unspecified, modifier: Modifier = Modifier) {
    CherrypicNewImage(imageRes = resId, modifier = modifier.size(size), tintColor = tint.takeIf { it.isSpecified })
}
