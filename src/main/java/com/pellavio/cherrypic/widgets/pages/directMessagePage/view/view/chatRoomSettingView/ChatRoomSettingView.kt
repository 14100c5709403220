/*
 * Lays out a chat room's settings screen as a white surface in three stacked parts: a header row
 * with a back icon, a row for the other user, and a column of menu entries. It keeps no state of
 * its own, and every click goes out through the callbacks it is given. Only the room's alarm flag
 * decides which alarm entry appears. The system back gesture and the header's back icon both call
 * navigateUp.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomSettingView

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.BigMenuItem
import com.pellavio.cherrypic.data.enumData.menu.EMenuChatRoomSetting
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue
import com.pellavio.cherrypic.stickitUi.view.StickitUserProfile
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewFollowButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * A room's settings: the other user (profile and name open their page, with a follow button) and
 * the room's menu (alarm on or off, clear, exit), each reported to onClickItem.
 */
@Composable
fun ChatRoomSettingView(
    modifier: Modifier,
    navigateUp: () -> Unit,
    user: DirectMessageUserValue?,
    chatRoomWithUserStates: ChatRoomWithUserStates,
    setFollow: State<((UserEditFollowDataValue) -> Unit)?>,
    navigateToUserPage: () -> Unit,
    onClickItem: (EMenuChatRoomSetting) -> Unit,
) {
    // Registered while this view is composed, so system back leaves the settings the same way the
    // back icon does.
    BackHandler(onBack = navigateUp)
    CherrypicNewSurface(modifier = Modifier.then(modifier), color = CHERRYPIC_TRUE_WHITE) {
        Column {
            Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                CherrypicNewIcon(R.drawable.new_ic_common_back, Modifier.cherrypicClickable(onClick = navigateUp), size = 24.dp)
                CherrypicNewText(
                    text = R.string.direct_message_chat_setting_title, modifier = Modifier.padding(start = 8.dp),
                    color = CHERRYPIC_TRUE_BLACK, fontSize = 18f, lineHeight = 26f
                )
            }
            Row(Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the profile and name all the width left after the follow
                // button, which keeps that button at the row's end; clicking anywhere in this area
                // calls navigateToUserPage.
                Row(Modifier.weight(1f).cherrypicClickable(onClick = navigateToUserPage), verticalAlignment = Alignment.CenterVertically) {
                    StickitUserProfile(stickitProfile = user?.profile, defaultSize = 48.dp)
                    // With no user, the name falls back to the unknown-user string, and the
                    // profile is still drawn with a null profile.
                    CherrypicNewText(
                        text = user?.userName ?: LocalContext.current.getString(R.string.unknown_user_name),
                        modifier = Modifier.padding(start = 12.dp), color = CHERRYPIC_TRUE_BLACK, fontSize = 16f, maxLines = 1
                    )
                }
                // No follow button is shown without a user. setFollow is read on click, not on
                // composition, so the latest callback is used; while it holds null, the click does
                // nothing. The request carries the user's id and name.
                if (user != null) CherrypicNewFollowButton(
                    isFollow = user.isFollow,
                    onClick = { setFollow.value?.invoke(UserEditFollowDataValue(user.userId, user.userName)) },
                    tag = "chatRoomSettingFollowButton",
                )
            }
            Spacer(Modifier.height(8.dp))
            Column(Modifier.padding(horizontal = 28.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Offers the opposite of the current setting: with alarm true the entry is
                // SET_ALARM_OFF, and with false it is SET_ALARM_ON.
                val alarmMenu = if (chatRoomWithUserStates.chatRoom.alarm) EMenuChatRoomSetting.SET_ALARM_OFF else EMenuChatRoomSetting.SET_ALARM_ON
                // Entries appear in this order: alarm, clear, exit. Each click hands its own entry
                // to onClickItem, which does the work.
                listOf(alarmMenu, EMenuChatRoomSetting.CLEAR_CHAT, EMenuChatRoomSetting.EXIT_CHAT).forEach { menu ->
                    menu.BigMenuItem(modifier = Modifier.fillMaxWidth(), onClickMenu = { onClickItem(menu) })
                }
            }
        }
    }
}
