/*
 * Shows a fixed-width modal dialog that asks the user to allow notifications, with an icon, a
 * title, a message and one confirm button stacked in a centered column. The dialog keeps no state
 * of its own. Its caller decides when it is shown and supplies both actions: dismissing goes to
 * onDismissRequest, and the confirm button goes to requestNotificationPermission. A preview
 * renders it inside the app theme with empty callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Tapping confirm does not call onDismissRequest, so the dialog stays on screen until the caller
 * stops composing it.
 */
@Composable
fun HomePageNotificationPermissionDialog(
    requestNotificationPermission: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Only the icon tint comes from colorManager; the title and message use fixed gray constants
    // instead.
    val colorManager = getColorManager()
    // The width is fixed at 378.dp instead of following the screen width, and the identifier
    // string is passed through to the dialog component unchanged.
    CherrypicNewDialog(onDismissRequest = onDismissRequest, modifier = Modifier.width(378.dp), identifier = "homePageNotificationPermissionDialog") {
        Column(
            modifier = Modifier.padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This 26.dp top gap matches the 26.dp side padding and the bottom spacer, so all four
            // margins are equal.
            Spacer(modifier = Modifier.height(26.dp))
            // The icon comes from a different R class than the strings below.
            CherrypicNewIcon(
                iconListSize = 24.dp,
                iconSize = 24.dp,
                drawableId = anse.yeeun.stickit.ui.R.drawable.ic_home_appbar_action_alarm,
                tintColor = colorManager.transparentButtonFGColor
            )
            Spacer(modifier = Modifier.height(16.dp))
            StickitText(
                R.string.dialog_notification_title_stickit,
                textStyle = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 21.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center
                ),
                textColor = STICKIT_GRAY0
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Alignment.Start overrides the column's CenterHorizontally for this child only.
            StickitText(
                modifier = Modifier.align(Alignment.Start),
                textId = R.string.dialog_notification_message1,
                textStyle = ETypographyStickit.newStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                ),
                textColor = STICKIT_GRAY30
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The button hands an enabled flag to onClick, and the permission request runs only
            // when it is true, so a click while disabled does nothing.
            StickitButton(modifier = Modifier.fillMaxWidth(),
                onClick = { enabled ->
                    if (enabled) requestNotificationPermission()
                },
                style = stickitPrimaryStyleButton(),
                identifier = "requestNotificationPermission"
            ) {
                StickitText(R.string.dialog_notification_confirm)
            }
            Spacer(modifier = Modifier.height(26.dp))
        }
    }
}

/**
 * Wrapping in CherrypicTheme lets the theme values resolve in the preview.
 */
@Preview
@Composable
private fun HomePageNotificationPermissionDialogPreview() {
    CherrypicTheme {
        HomePageNotificationPermissionDialog(requestNotificationPermission = {}, onDismissRequest = {})
    }
}
