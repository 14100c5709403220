/*
 * Draws the sticker layer icon at 24dp inside a 32dp box. The tint is the theme's action button
 * foreground, or its disabled variant while stickers are disabled, so both tints follow the
 * current theme. Reading stickerEnabled.value during composition makes the icon recompose whenever
 * that state changes.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.utils.color.disabledColor
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.keyboard.color.keyboardActionButtonForegroundColor

@Composable
fun StickerIconContent(
    isTablet: Boolean,
    theme: EStickitColorTheme,
    stickerEnabled: State<Boolean>,
) {
    val foregroundColor = theme.keyboardActionButtonForegroundColor()
    CherrypicNewIcon(
        iconRes = R.drawable.my_page_stats_sticker_layer2,
        iconSize = 24.dp,
        size = 32.dp,
        tintColor = if (stickerEnabled.value) foregroundColor else foregroundColor.disabledColor(),
    )
}
