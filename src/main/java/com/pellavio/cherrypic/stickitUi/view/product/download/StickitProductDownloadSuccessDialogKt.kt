/*
 * Shows a fixed-width ad dialog that reports how many items a download saved, with one button that
 * closes it. The body is a centered column holding an icon, a message and a positive button. The
 * message template depends on whether any items were Cherrypic-only. The button and the dialog's
 * own dismiss path both call the same onDismissRequest, so the caller decides when the dialog
 * stops being composed. A preview renders it inside the app theme with sample counts.
 */
package com.pellavio.cherrypic.stickitUi.view.product.download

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.models.vo.product.download.DownloadResult
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.stickitUi.component.dialog.StickitAdDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Preview
@Composable
fun StickitProductDownloadSuccessDialogPreview() {
    CherrypicTheme {
            StickitProductDownloadSuccessDialog(
                DownloadResult.Success(10, 3, arrayListOf()),
            ) {
            }
    }
}

/**
 * Takes only the Success variant of DownloadResult, so callers must handle any other outcome
 * before showing this dialog.
 */
@Composable
fun StickitProductDownloadSuccessDialog(
    downloadResult: DownloadResult.Success,
    onDismissRequest: () -> Unit,
) {

    StickitAdDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(334.dp),
        adContentDescription = "StickitProductDownloadSuccessDialog",
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 26 dp top spacer, together with the matching spacer at the bottom, gives the
            // same gap on all four sides as the column's horizontal padding.
            Spacer(modifier = Modifier.height(26.dp))
            CherrypicNewIcon(
                resId = anse.yeeun.stickit.ui.R.drawable.my_page_download_icon,
                width = 24.dp,
                height = 24.dp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A different message is shown when some items are Cherrypic-only
            val text = if (downloadResult.cherrypicOnly == 0) {
                // Both branches format only the success count into their template. The
                // cherrypicOnly count only picks the template: 0 gives the plain message, and 2
                // gives the Cherrypic-only message, still showing the success count.
                String.format(
                    stringResource(R.string.template_my_page_download_items_dialog_message),
                    downloadResult.success
                )
            } else {
                String.format(
                    stringResource(R.string.template_my_page_download_items_has_cherrypic_only_dialog_message),
                    downloadResult.success
                )
            }
            // The text is fixed at 236 dp, narrower than the 282 dp column (334 minus 2 × 26
            // padding). Long messages therefore wrap to centered lines rather than spanning the
            // full width.
            StickitText(
                text = text,
                textColor = STICKIT_GRAY0,
                textStyle = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 25.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center,
                ),
                modifier = Modifier.width(236.dp),
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Clicking the button calls the same callback as dismissing from outside, so there is
            // no separate confirm action.
            StickitPositiveButton(
                onClick = onDismissRequest,
                modifier = Modifier.fillMaxWidth(),
                contentDescription = "positive_button"
            )
            Spacer(modifier = Modifier.height(26.dp))
        }
    }
}
