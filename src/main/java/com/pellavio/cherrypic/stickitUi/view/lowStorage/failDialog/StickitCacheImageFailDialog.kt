/*
 * Shows a fixed-width error dialog about a temporarily stored image, stacking an alert icon, a
 * bold title, a gray message and one confirm button, all centred. It keeps no state: the caller's
 * onDismissRequest is handed both to the dialog's own dismiss request and to the button, so either
 * path runs the same callback, and the caller must then stop showing the dialog.
 */
package com.pellavio.cherrypic.stickitUi.view.lowStorage.failDialog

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

@Composable
fun StickitCacheImageFailDialogPreview(
) {
    // Passes an empty lambda so the preview composes without needing any dismiss handling.
    StickitDownloadFailDialog(
        onDismissRequest = {},
    )
}

/**
 * 임시 저장 이미지 관련 오류 다이얼로그
 * @param onDismissRequest 다이얼로그를 닫을때 수행할 작업
 */
@Composable
fun StickitCacheImageFailDialog(
    onDismissRequest: () -> Unit,
) {
    // With the 378dp width and the 26dp horizontal padding below, the content column is 378 − 2 ×
    // 26 = 326dp wide, which is the width the full-width button gets.
    CherrypicNewDialog(
        modifier = Modifier.width(378.dp),
        onDismissRequest = onDismissRequest,
        contentDescription = "downloadFailDialog",
        content = {
            Column(
                modifier = Modifier
                    .padding(horizontal = 26.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This 26dp top gap matches the 26dp bottom gap and the side padding, so the
                // content has the same margin on all sides.
                Spacer(modifier = Modifier.height(26.dp))
                StickitAlertIcon()
                Spacer(modifier = Modifier.height(16.dp))
                // The title is given as a string resource id whose key belongs to the
                // download-items messages.
                StickitText(
                    text = R.string.my_page_download_items_dialog_message_fail_title,
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(
                        size = 18.sp,
                        lineHeight = 21.sp,
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The message is smaller (14sp) and in a lighter gray than the title, and it is
                // also centred.
                StickitText(
                    text = R.string.my_page_profile_save_dialog_message_fail_message,
                    color = STICKIT_GRAY30,
                    style = ETypographyStickit.newStyle(
                        size = 14.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The button only runs the dismiss callback; the dialog offers no retry action.
                StickitPositiveButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onDismissRequest,
                    contentDescription = "downloadFailConfirmButton"
                )
                Spacer(modifier = Modifier.height(26.dp))

            }
        }
    )
}
