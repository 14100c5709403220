/*
 * Builds the assistant's bottom input row: a caller-supplied field inside a gray pill, then a send
 * icon that can be tapped. The pill takes whatever width the icon box leaves, so only the icon
 * side has a fixed size. Taps on the icon box go to sendMessage, so reading or clearing the
 * field's text is up to the caller. The icon colour follows the given colour theme.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.getTransparentButtonTextColor
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
internal fun CanvasAssistantSendRowContent(
    colorTheme: EStickitColorTheme,
    field: @Composable () -> Unit,
    sendMessage: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 8.dp,
            end = 10.dp,
            bottom = 15.dp,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the pill all width left after the spacer and icon box. heightIn lets a
        // multi-line field grow the pill from 40 dp up to a 140 dp cap.
        CherrypicNewSurface(
            shape = CircleShape,
            color = STICKIT_GRAY90,
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 40.dp, max = 140.dp),
        ) {
            field()
        }

        Spacer(modifier = Modifier.width(6.dp))

        // The minimum height of 40 dp matches the pill's minimum, and IntrinsicSize.Max sizes the
        // box to its icon. With CenterVertically on the row, the box stays centred beside the pill
        // as the pill grows.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .heightIn(min = 40.dp)
                .width(IntrinsicSize.Max)
                .cherrypicClickable(onClick = sendMessage)
                .focusable(true),
        ) {
            // The 28 dp glyph is drawn in a 40 dp button area, pinned to the top centre and nudged
            // down by the 2 dp top padding.
            CherrypicNewIcon(
                icon = R.drawable.all_beta_send_icon,
                color = getTransparentButtonTextColor(colorTheme),
                iconSize = 28.dp,
                buttonSize = 40.dp,
                modifier = Modifier
                    .align(alignment = Alignment.TopCenter)
                    .padding(top = 2.dp),
            )
        }
    }
}
