/*
 * Draws a like toggle as a transparent StickitButton whose content colour is red when liked and
 * gray otherwise. The button hands that colour into its slot, where it tints the heart icon. A row
 * with a minimum size of size × size holds the icon followed by optional caller content. Clicks
 * reach onClick only when StickitButton passes true.
 */
package com.pellavio.cherrypic.stickitUi.component.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.data.theme.color.STICKIT_RED0
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * An empty row slot. Passing it as rightContent adds nothing beside the icon.
 */
val stickitLikeButtonContent: @Composable RowScope.() -> Unit = {
}

/**
 * liked only chooses the colour (STICKIT_RED0 versus STICKIT_GRAY70). The caller owns the liked
 * state and flips it in onClick.
 */
@Composable
internal fun StickitLikeButton(
    modifier: Modifier = Modifier,
    liked: Boolean,
    size: Dp = 40.dp,
    onClick: () -> Unit,
    rightContent: @Composable RowScope.() -> Unit = {},
) {
    val base = EStyleButtonBase.newStyle(
        textColor = if (liked) STICKIT_RED0 else STICKIT_GRAY70,
        containerColor = Color.Transparent,
    )

    // The row's minimum height and width keep the button at least size × size even when
    // rightContent is empty. With the default size, that is 40 × 40 dp.
    StickitButton(
        modifier = modifier,
        onClick = { if (it) onClick() },
        style = base,
        tag = "home_like_button"
    ) { tint ->
        Row(
            modifier = Modifier
                .heightIn(min = size)
                .widthIn(min = size),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon's height equals size, so it spans the row's minimum height, while its width
            // stays fixed at 18 dp.
            CherrypicNewIcon(
                res = R.drawable.ic_common_like,
                width = 18.dp,
                height = size,
                color = tint,
            )

            rightContent()
        }
    }
}
