/*
 * Draws the alarm icon inside the given BoxScope, picking the red-dot drawable from an unread
 * notification count held in Compose State.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

internal class StickitAppbarAlarmIconContent(
    val unReadNotificationCount: State<Int>,
    ) {
    @Composable
    fun invoke(boxScope: BoxScope) {
        boxScope.run {
            // Only a count above zero shows the red dot; zero or a negative count shows the plain
            // icon. Reading .value during composition makes the icon recompose when the count
            // changes.
            CherrypicNewIcon(
                resource = if (unReadNotificationCount.value > 0) R.drawable.ic_home_appbar_action_alarm_red_dot
                else R.drawable.ic_home_appbar_action_alarm,
                width = 22.dp,
                height = 40.dp
            )
        }
    }
}
