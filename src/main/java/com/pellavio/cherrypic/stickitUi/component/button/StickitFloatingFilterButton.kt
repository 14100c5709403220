package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * Like the dialog close icon it sets no alignment or padding; the tint comes from the caller, and
 * the height is 40 dp.
 */
val stickitFloatingFilterIcon: @Composable BoxScope.(Color) -> Unit = { tint ->
    CherrypicNewIcon(
        res = R.drawable.all_filter_button,
        width = 20.dp,
        height = 40.dp,
        tint = tint,
    )
}
