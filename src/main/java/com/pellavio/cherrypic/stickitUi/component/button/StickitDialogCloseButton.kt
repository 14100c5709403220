package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * Uses no align or padding, so its place in the Box follows the Box's own content alignment; the
 * 40 dp height sets the touch height.
 */
val stickitDialogCloseButtonIcon: @Composable BoxScope.(Color) -> Unit = { tint ->
    CherrypicNewIcon(
        res = R.drawable.ic_fg_close_dialog,
        width = 16.dp,
        height = 40.dp,
        tint = tint,
    )
}
