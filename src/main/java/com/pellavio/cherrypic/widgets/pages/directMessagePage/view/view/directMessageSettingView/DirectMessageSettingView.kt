/*
 * Shows the direct-message settings screen for phone and tablet. Both public entry points wrap
 * their callbacks in a close action and two toggle actions, then pass them to one shared layout.
 * That layout draws a back row and two switch rows, whose checked states come from the view
 * model's pushAlarm and followingOnlyDM. The system back gesture and the back icon both go to the
 * same close action.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.directMessageSettingView

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_500
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.switch_.CherrypicNewSwitch
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModelBase

/** The DM settings on a phone: back, and the push alarm and followee-only switches. */
@Composable
fun DirectMessageSettingMobileView(
    modifier: Modifier,
    popBack: () -> Unit,
    navigateToProfileSetting: () -> Unit,
    setPushAlarm: (Boolean) -> Unit,
    setFolloweeOnlyDM: (Boolean) -> Unit,
    viewModel: DirectMessageViewModelBase,
) = DirectMessageSettingContent(
    modifier, viewModel, DirectMessageSettingMobileCloseAction(popBack),
    DirectMessageSettingMobilePushAlarmAction(setPushAlarm, viewModel),
    DirectMessageSettingMobileFolloweeOnlyAction(setFolloweeOnlyDM, viewModel),
)

/** The DM settings in the tablet's right pane. */
@Composable
fun DirectMessageSettingTabletView(
    modifier: Modifier,
    onClickBack: () -> Unit,
    viewModel: DirectMessageViewModelBase,
    onClickLogout: () -> Unit,
    setPushAlarm: (Boolean) -> Unit,
    setFolloweeOnlyDM: (Boolean) -> Unit,
) = DirectMessageSettingContent(
    modifier, viewModel, DirectMessageSettingTabletCloseAction(onClickBack),
    DirectMessageSettingTabletPushAlarmAction(setPushAlarm, viewModel),
    DirectMessageSettingTabletFolloweeOnlyAction(setFolloweeOnlyDM, viewModel),
)

/**
 * Takes the three actions as no-argument lambdas, so this layout never decides a setting's new
 * value itself. It only shows the view model's current values and calls the matching action.
 */
@Composable
private fun DirectMessageSettingContent(
    modifier: Modifier,
    viewModel: DirectMessageViewModelBase,
    close: () -> Unit,
    togglePushAlarm: () -> Unit,
    toggleFolloweeOnly: () -> Unit,
) {
    // Registers a back-press handler for as long as this screen is composed. Back then closes the
    // settings through the same close action as the back icon, instead of reaching an enclosing
    // handler.
    BackHandler(onBack = close)
    // Modifier.then(modifier) keeps the caller's size and placement, and the white surface fills
    // whatever area that modifier gives it.
    CherrypicNewSurface(modifier = Modifier.then(modifier), color = CHERRYPIC_TRUE_WHITE) {
        Column {
            Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                CherrypicNewIcon(R.drawable.new_ic_common_back, Modifier.cherrypicClickable(onClick = close), size = 24.dp)
                CherrypicNewText(
                    text = R.string.direct_message_chat_setting_title, modifier = Modifier.padding(start = 8.dp),
                    color = CHERRYPIC_TRUE_BLACK, fontSize = 18f, lineHeight = 26f
                )
            }
            // Reading pushAlarm.value during composition subscribes this layout to that state, so
            // the switch is redrawn whenever the view model's value changes.
            SettingSwitchRow(
                R.string.direct_message_page_setting_dm_push_title, R.string.direct_message_page_setting_dm_push_content,
                viewModel.pushAlarm.value, togglePushAlarm,
            )
            SettingSwitchRow(
                R.string.direct_message_page_setting_dm_followee_only_title, R.string.direct_message_page_setting_dm_followee_only_content,
                viewModel.followingOnlyDM.value, toggleFolloweeOnly,
            )
        }
    }
}

/**
 * title and content are string resource ids, not text. The row shows a bold-sized title over a
 * smaller gray description, with the switch after them.
 */
@Composable
private fun SettingSwitchRow(title: Int, content: Int, checked: Boolean, toggle: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column all the width the switch leaves, so the switch keeps
        // its place at the row's end whatever the text length.
        Column(Modifier.weight(1f)) {
            CherrypicNewText(text = title, color = CHERRYPIC_TRUE_BLACK, fontSize = 16f, lineHeight = 24f)
            CherrypicNewText(text = content, color = CHERRYPIC_GRAY_500, fontSize = 12f, lineHeight = 18f)
        }
        // The switch's proposed new value is dropped and toggle is called with no argument. The
        // new value is therefore up to the action, and the position drawn follows the checked
        // argument passed in here.
        CherrypicNewSwitch(checked = checked, onCheckedChange = { toggle() })
    }
}
