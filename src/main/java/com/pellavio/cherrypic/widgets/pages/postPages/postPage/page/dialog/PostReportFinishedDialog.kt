/*
 * Builds a dialog, 334dp wide, that shows an icon, a centered title, a centered message and two
 * buttons side by side, with the texts taken from string resources. onDismissRequest goes both to
 * CherrypicNewDialog and to the negative button, and blockPost goes only to the positive button.
 * The composable keeps no state, so whether the dialog closes after either callback depends
 * entirely on the caller.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickerTitleIcon
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Preview only: the empty lambdas mean neither button nor a dismiss has any effect here.
 */
@Preview
@Composable
private fun PostReportFinishedDialogPreview() {
    CherrypicTheme {
        PostReportFinishedDialog(
            onDismissRequest = {},
            blockPost = {}
        )
    }
}

/**
 * Tapping the positive button calls only blockPost, not onDismissRequest, so a caller that wants
 * the dialog gone after blocking must hide it in that callback too.
 */
@Composable
fun PostReportFinishedDialog(
    onDismissRequest: () -> Unit,
    blockPost: () -> Unit,
) {
    CherrypicNewDialog(
        onDismissRequest,
        Modifier.width(334.dp),
        "",
    ) {
        // The vertical scroll keeps the buttons reachable when the height is too small for the
        // whole stack. The 26dp side padding matches the 26dp top and bottom spacers.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 26.dp)
                .verticalScrollWithScrollbar(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(Modifier.height(26.dp))
            StickerTitleIcon()
            Spacer(Modifier.height(16.dp))
            StickitText(
                text = R.string.post_page_report_post_dialog_title,
                style = ETypographyStickit.newStyle(
                    size = 18.sp,
                    lineHeight = 25.sp,
                    fontWeight = FontWeight(600),
                    textAlign = TextAlign.Center
                ),
                color = STICKIT_GRAY0
            )
            Spacer(Modifier.height(4.dp))
            StickitText(
                text = R.string.post_page_report_post_dialog_content,
                style = ETypographyStickit.newStyle(
                    size = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center
                ),
                color = STICKIT_GRAY30
            )
            Spacer(Modifier.height(20.dp))

            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Both buttons have weight 1f, so they share equally the row width left after the
                // 12dp spacer. With 282dp available, each button is 135dp wide.
                StickitNegativeButton(
                    modifier = Modifier.weight(1f),
                    onClick = { onDismissRequest() },
                )
                Spacer(Modifier.width(12.dp))
                StickitPositiveButton(
                    modifier = Modifier.weight(1f),
                    onClick = blockPost,
                )
            }
            Spacer(Modifier.height(26.dp))
        }
    }
}
