package com.pellavio.cherrypic.stickitUi.view.product.purchase

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R as UiR
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * The sticker mark over a dialog's title: its two layers drawn one over the other, in the theme's
 * hue and its light tint (as the party's sheet draws it in the party blues).
 */
@Composable
fun StickerTitleIcon(
    modifier: Modifier = Modifier,
    theme: EStickitColorTheme = getColorManager().stickitTheme.value,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        CherrypicNewIcon(iconRes = UiR.drawable.ic_sticker_title_layer1, size = 28.dp, iconSize = 18.dp, tintColor = theme.color0)
        CherrypicNewIcon(iconRes = UiR.drawable.ic_sticker_title_layer2, size = 28.dp, iconSize = 18.dp, tintColor = theme.color80)
    }
}
