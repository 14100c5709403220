/*
 * Draws the message icon inside the given BoxScope, showing the red-dot drawable while
 * hasUnreadMessage holds true.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

internal class StickitAppbarMessageIconContent(
    val hasUnreadMessage: State<Boolean>,
    ) {
    @Composable
    fun invoke(boxScope: BoxScope) {
        boxScope.run {
            // Reading hasUnreadMessage.value during composition subscribes this icon to that
            // State, so it recomposes when the unread status changes. Its 22 by 40 dp size matches
            // the alarm icon.
            CherrypicNewIcon(
                resource = if (hasUnreadMessage.value)
                    R.drawable.ic_home_appbar_action_message_red_dot else R.drawable.ic_home_appbar_action_message,
                width = 22.dp,
                height = 40.dp
            )
        }
    }
}
