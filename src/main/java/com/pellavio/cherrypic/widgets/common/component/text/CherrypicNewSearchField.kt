/*
 * Draws a pill-shaped search bar, 40 dp tall, with a gray fill and a thin border. A row inside it
 * shows a search icon followed by content from the caller. A click anywhere on the bar calls
 * onClick, and the tag goes on the same modifier chain.
 */
package com.pellavio.cherrypic.widgets.common.component.text

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
fun CherrypicNewSearchFieldBase(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tag: String,
    content: @Composable RowScope.() -> Unit,
) {
    // The caller's modifier comes first in the chain, so the click handler, the tag and the fixed
    // height are added after it.
    CherrypicNewSurface(
        modifier = modifier
            .cherrypicClickable(onClick = onClick)
            .cherrypicTag(tag)
            .height(40.dp),
        shape = CircleShape,
        color = STICKIT_GRAY95,
        border = BorderStroke(1.dp, STICKIT_GRAY90),
    ) {
        // The row fills the surface so that centering uses the full 40 dp height.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Spacer(modifier = Modifier.width(7.dp))
            // The icon's 40 dp height matches the bar, so it fills the bar's height.
            CherrypicNewIcon(
                resource = R.drawable.ic_home_appbar_action_search,
                width = 20.dp,
                height = 40.dp,
            )
            Spacer(modifier = Modifier.width(9.dp))
            // The content runs in RowScope, so it can use weight to take the remaining width and
            // still leave the trailing 20 dp spacer.
            content()
            Spacer(modifier = Modifier.width(20.dp))
        }
    }
}
