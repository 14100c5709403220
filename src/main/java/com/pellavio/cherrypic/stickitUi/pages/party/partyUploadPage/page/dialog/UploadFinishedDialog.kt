/*
 * Shows a fixed-width confirmation dialog after an upload finishes, in two variants: one for a
 * party upload and one for a content upload. Both share the same layout and differ only in the
 * title text and the label of the primary button. Each variant passes its body to StickitAdDialog
 * and leaves the dialog-level dismiss callback empty, so the caller's callbacks run only from the
 * buttons inside. While composing, the body checks whether notifications are enabled; when they
 * are off, it adds a third full-width button that calls the permission callback. A preview renders
 * the party variant inside the app theme.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.dialog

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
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
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.getNotificationManger

/**
 * Party variant: the primary button calls navigateToPartyAndDismiss, the close button calls
 * onDismissRequest, and the optional third button calls requestNotificationPermission. The dialog
 * calls none of these on its own. The tag is passed unchanged to StickitAdDialog, and logging is
 * switched off with needToLog = false. This function holds no state, so hiding the dialog after a
 * callback is the caller's job.
 */
@Composable
fun PartyUploadFinishedDialog(
    onDismissRequest: () -> Unit,
    navigateToPartyAndDismiss: () -> Unit,
    requestNotificationPermission: () -> Unit,
    tag: String,
) {

    // The argument StickitAdDialog hands to dialogContent is discarded with an underscore, so the
    // body looks the same whatever value it receives. The notification flag is read from the
    // notification manager at this point on every composition of the body.
    StickitAdDialog(
        tag = tag,
        needToLog = false,
        dialogContent = { _ ->
            
            val isFeedNotificationEnabled = getNotificationManger().areNotificationsEnabled()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScrollWithScrollbar(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The 26dp horizontal padding narrows every child. For example, if the outer
                // column gets the full 334dp dialog width, the content here has 334 - 2 * 26 =
                // 282dp.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 26.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,

                    ) {
                    // This 26dp top gap matches the 26dp bottom gap at the end of the column, so
                    // the content sits evenly between the dialog edges.
                    Spacer(modifier = Modifier.height(26.dp))
                    
                    // The confirm icon comes from the anse.yeeun.stickit.ui resources rather than
                    // the app's own R, drawn at 15 by 25dp and tinted with the same gray as the
                    // message text.
                    CherrypicNewIcon(
                        iconRes = anse.yeeun.stickit.ui.R.drawable.ic_fg_confirm,
                        iconWidth = 15.dp,
                        iconHeight = 25.dp,
                        tint = STICKIT_GRAY30,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    
                    // Title: 18sp bold text in STICKIT_GRAY0, centered, with a 21sp line height;
                    // only its string resource differs from the content variant.
                    StickitText(
                        resId = R.string.party_upload_finished_dialog_title,
                        contentColor = STICKIT_GRAY0,
                        textStyle = ETypographyStickit.newStyle(
                            fontSize = 18.sp,
                            lineHeight = 21.sp,
                            fontWeight = FontWeight.W700,
                            textAlign = TextAlign.Center,
                        )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    
                    // The message string is shared with the canvas page and with the content
                    // variant, so editing it changes all of them.
                    StickitText(
                        resId = R.string.canvas_page_upload_finished_dialog_message_stickit,
                        contentColor = STICKIT_GRAY30,
                        textStyle = ETypographyStickit.newStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center,
                        )
                    )

                    Spacer(modifier = Modifier.height(25.dp))
                    
                    // IntrinsicSize.Max sizes the row to its tallest child, and each button's
                    // fillMaxHeight then stretches to that height. If one label wraps to two
                    // lines, both buttons stay the same height.
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Max),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The two buttons each take weight 1f of the width left after the 12dp
                        // spacer. With 282dp available, each gets (282 - 12) / 2 = 135dp.
                        StickitButton(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            onClick = {
                                if (it) {
                                    // StickitButton passes a Boolean to onClick, and navigation
                                    // runs only when it is true; a false value makes the click do
                                    // nothing.
                                    navigateToPartyAndDismiss()
                                }
                            },
                            baseStyle = stickitPrimaryStyleButton(),
                            tag = "check_post",
                            content = {
                                StickitText(
                                    resId = R.string.update_party_button,
                                    textStyle = ETypographyStickit.S2().setColor(STICKIT_GRAY0)
                                )
                            }
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        StickitButton(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            onClick = {
                                if (it) {
                                    // The same true-only guard applies here. Because dialog-level
                                    // dismiss is a no-op, this call is the only signal the caller
                                    // gets to remove the dialog.
                                    onDismissRequest()
                                }
                            },
                            baseStyle = stickitWhiteStyleButton(),
                            tag = "close_view",
                            content = {
                                StickitText(
                                    resId = R.string.button_close,
                                    textStyle = ETypographyStickit.S2()
                                )
                            },
                        )
                    }

                    // isFeedNotificationEnabled is a plain Boolean, not remembered or observed
                    // state. Granting permission elsewhere does not by itself hide this button; it
                    // goes away only when the body composes again or the dialog is shown anew.
                    if (isFeedNotificationEnabled.not()) {
                        Spacer(modifier = Modifier.height(12.dp))
                        
                        // This button fills the row width rather than sharing it, and uses the
                        // transparent gray style with S3b text so it reads as secondary to the
                        // pair above.
                        StickitButton(
                            modifier = Modifier
                                .fillMaxWidth(),
                            onClick = {
                                if (it) {
                                    // The callback only runs when StickitButton reports true,
                                    // matching the other two buttons.
                                    requestNotificationPermission()
                                }
                            },
                            baseStyle = stickitTransparentGrayButton(),
                            tag = "requestNotificationPermission",
                            content = {
                                StickitText(
                                    resId = R.string.party_upload_notification_permission_button,
                                    textStyle = ETypographyStickit.S3b()
                                )
                            }
                        )
                    }

                    // With notifications off, the dialog grows by the 12dp spacer plus this
                    // button's height; with them on, the button row is followed directly by this
                    // 26dp gap.
                    Spacer(modifier = Modifier.height(26.dp))
                }
            }
        },
        modifier = Modifier
            .width(334.dp),
        // The dialog itself ignores dismiss requests; closing goes through the close button.
        onDismissRequest = {},
    )
}

/**
 * Content variant: the layout, spacing and callbacks are identical to PartyUploadFinishedDialog.
 * Only the title (content_upload_finished_dialog_title) and the primary label
 * (update_content_button) differ. The message and the permission button text are shared with the
 * party variant, so a layout change has to be made in both functions to keep them alike.
 */
@Composable
fun ContentUploadFinishedDialog(
    onDismissRequest: () -> Unit,
    navigateToPartyAndDismiss: () -> Unit,
    requestNotificationPermission: () -> Unit,
    tag: String,
) {

    // As in the party variant, logging is off and the tag is forwarded unchanged to
    // StickitAdDialog.
    StickitAdDialog(
        tag = tag,
        needToLog = false,
        dialogContent = { _ ->
            
            val isFeedNotificationEnabled = getNotificationManger().areNotificationsEnabled()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScrollWithScrollbar(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 26.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,

                    ) {
                    Spacer(modifier = Modifier.height(26.dp))
                    
                    CherrypicNewIcon(
                        iconRes = anse.yeeun.stickit.ui.R.drawable.ic_fg_confirm,
                        iconWidth = 15.dp,
                        iconHeight = 25.dp,
                        tint = STICKIT_GRAY30,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    
                    // This title resource is the first of the two strings that set this variant
                    // apart from the party dialog.
                    StickitText(
                        resId = R.string.content_upload_finished_dialog_title,
                        contentColor = STICKIT_GRAY0,
                        textStyle = ETypographyStickit.newStyle(
                            fontSize = 18.sp,
                            lineHeight = 21.sp,
                            fontWeight = FontWeight.W700,
                            textAlign = TextAlign.Center,
                        )
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    
                    StickitText(
                        resId = R.string.canvas_page_upload_finished_dialog_message_stickit,
                        contentColor = STICKIT_GRAY30,
                        textStyle = ETypographyStickit.newStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center,
                        )
                    )

                    Spacer(modifier = Modifier.height(25.dp))
                    
                    // Same intrinsic-height row as the party variant, so both buttons match the
                    // taller label's height.
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Max),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        StickitButton(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            onClick = {
                                if (it) {
                                    // The primary button still calls the parameter named
                                    // navigateToPartyAndDismiss, guarded by the true-only check.
                                    navigateToPartyAndDismiss()
                                }
                            },
                            baseStyle = stickitPrimaryStyleButton(),
                            tag = "check_post",
                            content = {
                                StickitText(
                                    resId = R.string.update_content_button,
                                    textStyle = ETypographyStickit.S2().setColor(STICKIT_GRAY0)
                                )
                            }
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        StickitButton(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                            onClick = {
                                if (it) {
                                    // Close button guard: onDismissRequest runs only on a true
                                    // click value.
                                    onDismissRequest()
                                }
                            },
                            baseStyle = stickitWhiteStyleButton(),
                            tag = "close_view",
                            content = {
                                StickitText(
                                    resId = R.string.button_close,
                                    textStyle = ETypographyStickit.S2()
                                )
                            },
                        )
                    }

                    // The flag is read once per composition of the body, so this extra button
                    // appears only while notifications were off at that moment.
                    if (isFeedNotificationEnabled.not()) {
                        Spacer(modifier = Modifier.height(12.dp))
                        
                        StickitButton(
                            modifier = Modifier
                                .fillMaxWidth(),
                            onClick = {
                                if (it) {
                                    // The permission callback runs only on a true click value, as
                                    // in the party variant.
                                    requestNotificationPermission()
                                }
                            },
                            baseStyle = stickitTransparentGrayButton(),
                            tag = "requestNotificationPermission",
                            content = {
                                StickitText(
                                    resId = R.string.party_upload_notification_permission_button,
                                    textStyle = ETypographyStickit.S3b()
                                )
                            }
                        )
                    }

                    Spacer(modifier = Modifier.height(26.dp))
                }
            }
        },
        modifier = Modifier
            .width(334.dp),
        // The dialog itself ignores dismiss requests; closing goes through the close button.
        onDismissRequest = {},
    )
}



/**
 * Previews only the party variant. All callbacks are no-ops, so its buttons do nothing when
 * pressed.
 */
@Composable
@Preview
private fun UploadFinishedDialogPreview() {
    // CherrypicTheme wraps the dialog so the preview uses the app's theme around the dialog's
    // colors and text styles.
    CherrypicTheme {
        PartyUploadFinishedDialog(
            onDismissRequest = {},
            navigateToPartyAndDismiss = {},
            requestNotificationPermission = {},
            tag = "partyUploadFinished",
        )
    }
}
