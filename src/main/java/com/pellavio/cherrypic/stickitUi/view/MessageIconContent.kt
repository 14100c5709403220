package com.pellavio.cherrypic.stickitUi.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R

import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * Reading the State inside invoke makes the icon recompose when the unread flag changes.
 */
class MessageIconContent(private val hasUnreadMessage: State<Boolean>) :
    @Composable ((BoxScope) -> Unit) {

    @Composable
    override fun invoke(stickitButtonNoStyle: BoxScope) {
        // True selects the red-dot variant; the icon is 22dp inside a 40dp button.
        CherrypicNewIcon(
            painterResource = if (hasUnreadMessage.value)
                R.drawable.ic_home_appbar_action_message_red_dot
            else R.drawable.ic_home_appbar_action_message,
            size = 22.dp,
            buttonSize = 40.dp
        )
    }
}
