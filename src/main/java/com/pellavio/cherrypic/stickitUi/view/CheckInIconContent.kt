package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R

import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * Reading the State inside invoke makes the icon recompose when the check-in flag changes.
 */
class CheckInIconContent(private val checkInNotYet: State<Boolean>) :
    @Composable ((BoxScope) -> Unit) {
    @Composable
    override fun invoke(stickitButtonNoStyle: BoxScope) {
        // True selects the red-dot variant; the icon is 25dp inside a 40dp button.
        CherrypicNewIcon(
            painterResource = if (checkInNotYet.value)
                R.drawable.app_bar_action_check_in_event_icon_red_dot
            else R.drawable.app_bar_action_check_in_event_icon,
            size = 25.dp,
            buttonSize = 40.dp
        )
    }
}
