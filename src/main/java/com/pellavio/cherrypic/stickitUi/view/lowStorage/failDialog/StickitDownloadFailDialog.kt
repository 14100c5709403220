/*
 * Shows a fixed-width dialog reporting a failed download: an alert icon, a bold title, a lighter
 * message and one confirm button. The caller passes a single callback that runs both on dismissal
 * and on the button tap, so the caller's state decides when the dialog closes.
 */
package com.pellavio.cherrypic.stickitUi.view.lowStorage.failDialog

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
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.stickitUi.component.icon.StickitAlertIcon
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Renders the dialog for tooling preview with a no-op callback, so tapping or dismissing changes
 * nothing there.
 */
@Preview
@Composable
fun StickitProductDownloadFailDialogPreview() {
    StickitDownloadFailDialog(
        onDismissRequest = {}
    )
}

@Composable
fun StickitDownloadFailDialog(
    onDismissRequest: () -> Unit
) {
    // Width is fixed at 378dp; after 26dp horizontal padding on each side, the content column gets
    // 378 - 52 = 326dp.
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(378.dp),
        tag = "downloadFailDialog"
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 26.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This 26dp top gap matches the 26dp bottom spacer, keeping the vertical margins
            // symmetric.
            Spacer(modifier = Modifier.height(26.dp))

            StickitAlertIcon()

            Spacer(modifier = Modifier.height(16.dp))

            // The title uses GRAY0 at 18sp and weight 700, and the message uses GRAY30 at 14sp and
            // weight 500. Both are centered so wrapped lines stay under the icon.
            StickitText(
                message = R.string.my_page_download_items_dialog_message_fail_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(
                    size = 18.sp,
                    lineHeight = 21.sp,
                    weight = FontWeight(700),
                    align = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.height(4.dp))

            StickitText(
                message = R.string.my_page_download_items_dialog_message_fail_message,
                color = STICKIT_GRAY30,
                style = ETypographyStickit.newStyle(
                    size = 14.sp,
                    lineHeight = 20.sp,
                    weight = FontWeight(500),
                    align = TextAlign.Center
                )
            )

            Spacer(modifier = Modifier.height(20.dp))

            // fillMaxWidth stretches the button across the 326dp column, and its click reuses
            // onDismissRequest, so confirming and dismissing act the same.
            StickitPositiveButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = onDismissRequest,
                tag = "downloadFailConfirmButton"
            )

            Spacer(modifier = Modifier.height(26.dp))
        }
    }
}
