package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * Icon slot lambda run inside the caller's Box; the tint is passed in by the caller. The 20 by 8
 * dp padding is added around the 16 by 24 dp icon, so the content needs at least 56 by 40 dp.
 */
val stickitDialogConfirmIcon: @Composable BoxScope.(Color) -> Unit = { tint ->
    CherrypicNewIcon(
        res = R.drawable.ic_fg_confirm,
        modifier = Modifier
            .align(Alignment.Center)
            .padding(
                horizontal = 20.dp,
                vertical = 8.dp,
            ),
        width = 16.dp,
        height = 24.dp,
        tint = tint,
    )
}

/**
 * Same layout and size as the confirm icon, only the drawable differs, so the two line up when
 * shown side by side.
 */
val stickitDialogCloseIcon: @Composable BoxScope.(Color) -> Unit = { tint ->
    CherrypicNewIcon(
        res = R.drawable.ic_fg_close,
        modifier = Modifier
            .align(Alignment.Center)
            .padding(
                horizontal = 20.dp,
                vertical = 8.dp,
            ),
        width = 16.dp,
        height = 24.dp,
        tint = tint,
    )
}
