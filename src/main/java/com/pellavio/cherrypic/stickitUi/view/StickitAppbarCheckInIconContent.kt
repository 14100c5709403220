/*
 * Draws the check-in icon inside the given BoxScope, switching to the red-dot drawable while
 * checkInNotYet holds true.
 */
package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

internal class StickitAppbarCheckInIconContent(
    val checkInNotYet: State<Boolean>,
    ) {
    @Composable
    fun invoke(boxScope: BoxScope) {
        boxScope.run {
            // Reading checkInNotYet.value here ties recomposition to that State, so the dot
            // follows its changes. At 25dp this icon is 3dp wider than the 22dp alarm and message
            // icons.
            CherrypicNewIcon(
                resource = if (checkInNotYet.value) R.drawable.app_bar_action_check_in_event_icon_red_dot
                else R.drawable.app_bar_action_check_in_event_icon,
                width = 25.dp,
                height = 40.dp,
            )
        }
    }
}
