/*
 * Draws the chat-room settings panel: the other user's name on top, then a small menu whose
 * entries report the chosen EMenuChatRoomSetting through onClickMenu. The panel keeps no state of
 * its own and reads the alarm flag from the given ChatRoom on each recomposition. For the alarm
 * entry to change after a tap, the caller must pass in an updated room.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuChatRoomSetting
import com.pellavio.cherrypic.data.enumData.menu.SmallMenuItem
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.models.room.directMessage.ChatRoom
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

@Composable
fun ChatSettingListView(
    modifier: Modifier,
    userValue: DirectMessageUserValue?,
    chatRoomValue: ChatRoom,
    onClickMenu: (EMenuChatRoomSetting) -> Unit
) {
    Column(
        modifier
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        // A null userValue falls back to the unknown-user string resource. Long names are cut to
        // one line with an ellipsis inside the fixed 150dp width.
        CherrypicNewText(
            text = userValue?.userName ?: LocalContext.current.getString(R.string.unknown_user_name),
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .width(150.dp),
            color = CHERRYPIC_TRUE_BLACK,
            fontSize = 16f,
            lineHeight = 24f,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Spacer(modifier = Modifier.height(14.dp))

        // The menu column scrolls horizontally, so entries wider than the panel can be scrolled
        // into view.
        Column(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The room's current state picks which single alarm entry is shown: alarm on offers
            // SET_ALARM_OFF and alarm off offers SET_ALARM_ON. The callback therefore receives the
            // action to take, not the current state.
            if (chatRoomValue.alarm) {
                EMenuChatRoomSetting.SET_ALARM_OFF.SmallMenuItem(
                    modifier = Modifier,
                    onClickMenu = {
                        onClickMenu(EMenuChatRoomSetting.SET_ALARM_OFF)
                    }
                )
            } else {
                EMenuChatRoomSetting.SET_ALARM_ON.SmallMenuItem(
                    modifier = Modifier,
                    onClickMenu = {
                        onClickMenu(EMenuChatRoomSetting.SET_ALARM_ON)
                    }
                )
            }
            // The exit entry is always shown, whatever the alarm state.
            EMenuChatRoomSetting.EXIT_CHAT.SmallMenuItem(
                modifier = Modifier,
                onClickMenu = {
                    onClickMenu(EMenuChatRoomSetting.EXIT_CHAT)
                }
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}
