/*
 * Lists the chat room settings entries and draws each one as a Row in one of two layouts,
 * BigMenuItem and SmallMenuItem. Both layouts switch on the constant and build an icon, a 2 dp gap
 * and a size 14 label. They wrap the caller's modifier with cherrypicClickable, so a tap on the
 * row calls onClickMenu. The big layout adds a trailing switch to the two alarm entries, while the
 * small layout shows the alarm state through its icon and text. Neither function holds state, so
 * what is drawn depends only on the receiver constant.
 */
package com.pellavio.cherrypic.data.enumData.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_RED_400
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.icon.CherrypicAlarmIcon
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.switch_.CherrypicNewSwitch
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * Alarm state comes from choosing SET_ALARM_ON or SET_ALARM_OFF, not from a parameter, so both
 * drawing functions read it only from the receiver.
 */
enum class EMenuChatRoomSetting {
    SET_ALARM_OFF,
    SET_ALARM_ON,
    CLEAR_CHAT,
    EXIT_CHAT,
}


// BIG
@Composable
fun EMenuChatRoomSetting.BigMenuItem(
    modifier: Modifier,
    onClickMenu : () -> Unit,
) {


    // Each branch applies the passed modifier first and then appends cherrypicClickable. Any
    // sizing or padding from the caller is therefore in place before the click handling wraps the
    // row.
    when(this) {
        EMenuChatRoomSetting.SET_ALARM_ON -> {
            Row(
                modifier = modifier
                    .cherrypicClickable {
                        onClickMenu()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both alarm rows in the big layout use the same icon and label; only the switch's
                // checked value tells them apart.
                CherrypicNewIcon(
                    iconResId = com.pellavio.cherrypic.R.drawable.new_ic_common_alarm_layer2,
                    width = 24.dp,
                    height = 40.dp
                )

                // This 2 dp spacer separates the icon from the label, as in every row of both
                // layouts.
                Spacer(modifier = Modifier.width(2.dp))

                CherrypicNewText(
                    textResId = com.pellavio.cherrypic.R.string.new_ic_chat_setting_alarm_set,
                    color = CHERRYPIC_TRUE_BLACK,
                    fontSize = 14f,
                    lineHeight = 20f
                )

                // weight(1f) gives this spacer all the leftover width in the Row, which pushes the
                // switch to the end edge.
                Spacer(modifier = Modifier.weight(1f))

                // checked is fixed at false here, so the switch does not move on its own.
                // onCheckedChange ignores the new value and calls the same onClickMenu as a row
                // tap, leaving the caller to redraw with the other alarm constant.
                CherrypicNewSwitch(
                    checked = false,
                    onCheckedChange = { onClickMenu() }
                )
            }
        }

        EMenuChatRoomSetting.SET_ALARM_OFF -> {
            Row(
                modifier = modifier
                    .cherrypicClickable {
                        onClickMenu()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    iconResId = com.pellavio.cherrypic.R.drawable.new_ic_common_alarm_layer2,
                    width = 24.dp,
                    height = 40.dp
                )

                Spacer(modifier = Modifier.width(2.dp))

                CherrypicNewText(
                    textResId = com.pellavio.cherrypic.R.string.new_ic_chat_setting_alarm_set,
                    color = CHERRYPIC_TRUE_BLACK,
                    fontSize = 14f,
                    lineHeight = 20f
                )

                Spacer(modifier = Modifier.weight(1f))

                // checked is fixed at true here. A toggle goes through onClickMenu just as in the
                // SET_ALARM_ON branch.
                CherrypicNewSwitch(
                    checked = true,
                    onCheckedChange = { onClickMenu() }
                )
            }
        }


        // The clear and exit rows have no weighted spacer or switch, so each row ends right after
        // its label.
        EMenuChatRoomSetting.CLEAR_CHAT -> {

            Row(
                modifier = modifier
                    .cherrypicClickable {
                        onClickMenu()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The trash icon is tinted black through color, while the alarm icons above pass
                // no color.
                CherrypicNewIcon(
                    iconResId = com.pellavio.cherrypic.R.drawable.ic_trash,
                    color = CHERRYPIC_TRUE_BLACK,
                    width = 24.dp,
                    height = 40.dp
                )

                Spacer(modifier = Modifier.width(2.dp))

                CherrypicNewText(
                    textResId = com.pellavio.cherrypic.R.string.new_ic_chat_setting_clear_chat,
                    color = CHERRYPIC_TRUE_BLACK,
                    fontSize = 14f,
                    lineHeight = 20f
                )

            }
        }

        EMenuChatRoomSetting.EXIT_CHAT -> {

            Row(
                modifier = modifier
                    .cherrypicClickable {
                        onClickMenu()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Exit uses CHERRYPIC_RED_400 for both icon and label, which sets it apart from
                // the black rows.
                CherrypicNewIcon(
                    iconResId = com.pellavio.cherrypic.R.drawable.direct_message_page_exit_chat_dialog_title,
                    color = CHERRYPIC_RED_400,
                    width = 24.dp,
                    height = 40.dp
                )

                Spacer(modifier = Modifier.width(2.dp))

                CherrypicNewText(
                    textResId = com.pellavio.cherrypic.R.string.new_ic_chat_setting_edit_chat,
                    color = CHERRYPIC_RED_400,
                    fontSize = 14f,
                    lineHeight = 20f
                )

            }
        }

    }
}


// SMALL
@Composable
fun EMenuChatRoomSetting.SmallMenuItem(
    modifier: Modifier,
    onClickMenu : () -> Unit,
) {


    // The small layout repeats the big layout's Row setup without switches. The two alarm states
    // differ by icon, label string and label color.
    when(this) {
        EMenuChatRoomSetting.SET_ALARM_ON -> {
            Row(
                modifier = modifier
                    .cherrypicClickable {
                        onClickMenu()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The small SET_ALARM_ON row draws CherrypicAlarmIcon with isOn = true,
                // while every other row uses CherrypicNewIcon with an explicit 24 by 40 dp size.
                CherrypicAlarmIcon(
                    isOn = true
                )

                Spacer(modifier = Modifier.width(2.dp))

                // The label color is read from getColorManager().transparentButtonFGColor, not
                // from a fixed color constant as in the other rows.
                CherrypicNewText(
                    textResId = com.pellavio.cherrypic.R.string.new_ic_chat_setting_alarm_set_on,
                    color = getColorManager().transparentButtonFGColor,
                    fontSize = 14f,
                    lineHeight = 20f
                )

            }
        }

        EMenuChatRoomSetting.SET_ALARM_OFF -> {
            Row(
                modifier = modifier
                    .cherrypicClickable {
                        onClickMenu()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The off state has its own icon, new_ic_alarm_set_off, and the alarm_set_off
                // label in black.
                CherrypicNewIcon(
                    iconResId = com.pellavio.cherrypic.R.drawable.new_ic_alarm_set_off,
                    width = 24.dp,
                    height = 40.dp
                )

                Spacer(modifier = Modifier.width(2.dp))

                CherrypicNewText(
                    textResId = com.pellavio.cherrypic.R.string.new_ic_chat_setting_alarm_set_off,
                    color = CHERRYPIC_TRUE_BLACK,
                    fontSize = 14f,
                    lineHeight = 20f
                )

            }
        }


        // This row is the same as the big layout's clear chat row: black trash icon and label,
        // with no trailing control.
        EMenuChatRoomSetting.CLEAR_CHAT -> {

            Row(
                modifier = modifier
                    .cherrypicClickable {
                        onClickMenu()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    iconResId = com.pellavio.cherrypic.R.drawable.ic_trash,
                    color = CHERRYPIC_TRUE_BLACK,
                    width = 24.dp,
                    height = 40.dp
                )

                Spacer(modifier = Modifier.width(2.dp))

                CherrypicNewText(
                    textResId = com.pellavio.cherrypic.R.string.new_ic_chat_setting_clear_chat,
                    color = CHERRYPIC_TRUE_BLACK,
                    fontSize = 14f,
                    lineHeight = 20f
                )

            }
        }

        // This row matches the big layout's exit row, with the same red icon and red label.
        EMenuChatRoomSetting.EXIT_CHAT -> {

            Row(
                modifier = modifier
                    .cherrypicClickable {
                        onClickMenu()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    iconResId = com.pellavio.cherrypic.R.drawable.direct_message_page_exit_chat_dialog_title,
                    color = CHERRYPIC_RED_400,
                    width = 24.dp,
                    height = 40.dp
                )

                Spacer(modifier = Modifier.width(2.dp))

                CherrypicNewText(
                    textResId = com.pellavio.cherrypic.R.string.new_ic_chat_setting_edit_chat,
                    color = CHERRYPIC_RED_400,
                    fontSize = 14f,
                    lineHeight = 20f
                )

            }
        }

    }
}
