/*
 * Shows a fixed-width dialog after an upload finishes. It contains an icon, a title, a message and
 * two equal-width buttons, one calling navigateToPostAndDismiss and the other onDismissRequest. A
 * third, full-width button calling requestNotificationPermission is added only while the system
 * NotificationManager reports notifications as disabled. That manager comes from
 * getNotificationManger during composition. Each button forwards its action only when
 * StickitButton passes true to its onClick, so the caller's lambdas decide what navigation or
 * dismissal actually happens.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog

import android.app.NotificationManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.stickitUi.component.dialog.StickitAdDialog
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitTransparentGrayButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.R
import anse.yeeun.stickit.ui.R as StickitUiR

/**
 * Composes the upload-finished dialog and forwards tag to StickitAdDialog as its dialogTag.
 * Nothing here changes state: every outcome goes through the three callbacks, and onDismissRequest
 * serves both as the dialog's dismiss request and as the close button's action.
 */
@Composable
fun UploadFinishedDialog(
    onDismissRequest: () -> Unit,
    navigateToPostAndDismiss: () -> Unit,
    requestNotificationPermission: () -> Unit,
    tag: String,
) {
    // Passes usePlatformDefaultWidth = false together with an explicit 334.dp width, so the card's
    // width comes from the modifier.
    StickitAdDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(334.dp),
        dialogTag = tag,
        usePlatformDefaultWidth = false,
    ) {
        // Fetched on each composition of this content, and areNotificationsEnabled() is a plain
        // call rather than observed state. The permission button below therefore appears or
        // disappears only when this content recomposes for some other reason.
        val notificationManger = getNotificationManger()

        // The outer column scrolls vertically, with a scrollbar, so the buttons stay reachable
        // when the dialog is taller than the available height. The inner column carries the 26.dp
        // side padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScrollWithScrollbar(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 26.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(26.dp))

                CherrypicNewIcon(
                    iconRes = StickitUiR.drawable.ic_fg_confirm,
                    iconSize = 15.dp,
                    size = 25.dp,
                    color = STICKIT_GRAY30
                )

                Spacer(Modifier.height(16.dp))

                StickitText(
                    id = R.string.canvas_page_upload_finished_dialog_title,
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(
                        fontSize = 18.sp,
                        lineHeight = 21.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    ),
                )

                Spacer(Modifier.height(4.dp))

                StickitText(
                    id = R.string.canvas_page_upload_finished_dialog_message_stickit,
                    color = STICKIT_GRAY30,
                    style = ETypographyStickit.newStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                )

                Spacer(Modifier.height(25.dp))

                // IntrinsicSize.Max on the row, combined with fillMaxHeight on each button, makes
                // both buttons as tall as the taller one. weight(1f) on each splits the width left
                // after the 12.dp spacer evenly between them.
                Row(
                    modifier = Modifier.height(IntrinsicSize.Max),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Navigation runs only when the click callback reports true. A false value
                    // leaves the dialog as it is.
                    StickitButton(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        buttonStyle = stickitPrimaryStyleButton(),
                        onClick = { isSuccess ->
                            if (isSuccess) navigateToPostAndDismiss()
                        },
                        tag = "check_post",
                    ) {
                        CherrypicNewIcon(iconRes = R.drawable.ic_stickit_feed)
                    }
                    Spacer(Modifier.width(12.dp))
                    // The close button calls the same onDismissRequest that the dialog receives
                    // for outside or back dismissal.
                    StickitButton(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        buttonStyle = stickitWhiteStyleButton(),
                        onClick = { isSuccess ->
                            if (isSuccess) onDismissRequest()
                        },
                        tag = "close_view",
                    ) {
                        CherrypicNewIcon(iconRes = R.drawable.ic_stickit_close)
                    }
                }

                // Offer to turn on notifications only while they are disabled
                if (!notificationManger.areNotificationsEnabled()) {
                    // The gap lives inside the condition, so no extra 12.dp appears below the
                    // button row when the permission button is hidden.
                    Spacer(modifier = Modifier.height(12.dp))
                    StickitButton(
                        modifier = Modifier.fillMaxWidth(),
                        buttonStyle = stickitTransparentGrayButton(),
                        onClick = { isSuccess ->
                            if (isSuccess) requestNotificationPermission()
                        },
                        tag = "requestNotificationPermission",
                    ) {
                        CherrypicNewIcon(iconRes = R.drawable.ic_notification)
                    }
                }
                // The bottom spacing matches the 26.dp spacer at the top, so the content is framed
                // evenly.
                Spacer(Modifier.height(26.dp))
            }
        }
    }
}

@Composable
fun getNotificationManger(): NotificationManager {
    val context = LocalContext.current.applicationContext
    return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}

/**
 * Renders the dialog inside CherrypicTheme with no-op callbacks for design-time preview. The
 * preview's notification button depends on the preview environment's notification setting.
 */
@Preview
@Composable
private fun UploadFinishedDialogPreview() {
    CherrypicTheme {
        UploadFinishedDialog(
            onDismissRequest = {},
            navigateToPostAndDismiss = {},
            requestNotificationPermission = {},
            tag = ""
        )
    }
}
