package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * Shared icon renderer; the caller supplies the tint colour, while the drawable and the 20.dp and
 * 40.dp sizes stay fixed here.
 */
internal val thumbnailIconLambda: @Composable BoxScope.(Color) -> Unit = { color ->
    CherrypicNewIcon(
        icon = R.drawable.my_page_stats_sell,
        opacity = 20.dp,
        progress = 40.dp,
        tint = color
    )
}
