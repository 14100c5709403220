/*
 * Builds the confirmation dialog shown when leaving the canvas page: an icon, a title, a message
 * and a two-button row inside a StickitAdDialog. The cancel button and any dismiss request both go
 * to onDismissRequest, and the confirm button goes to onCloseView. A remembered flag chooses
 * between the confirm button and a progress spinner in the same slot.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.stickitUi.component.dialog.StickitAdDialog
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickerTitleIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Renders the dialog inside CherrypicTheme with no-op callbacks, so the shared theme colors and
 * typography apply in the preview.
 */
@Composable
@Preview
fun CloseCanvasDialogPreview() {
    CherrypicTheme {
        CloseCanvasDialog(
            onDismissRequest = {},
            onCloseView = {},
        )
    }
}

/**
 * The caller owns visibility, so it must stop composing this dialog once either callback has run.
 */
@Composable
fun CloseCanvasDialog(
    onDismissRequest: () -> Unit,
    onCloseView: () -> Unit,
) {
    // Fixes the dialog at 334 dp wide. If that width reaches the column unchanged, the 26 dp side
    // padding leaves 282 dp for the content.
    StickitAdDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(334.dp),
        testTag = "uploadExHasDraftDialog"
    ) {
        // The dialog's content has no banner state to give, so the confirm button starts shown.
        val isAvaileable = remember { mutableStateOf(true) }

        // The vertical scroll lets the text and buttons stay reachable when the screen is too
        // short for the whole column.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                    .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            ) {
            Spacer(modifier = Modifier.height(26.dp))

            StickerTitleIcon()

            Spacer(modifier = Modifier.height(16.dp))

            // The title uses the brightest gray and centered 18 sp text, so it stands out above
            // the lighter message.
            StickitText(
                text = R.string.canvas_page_close_dialog_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 25.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                ),
            )

            Spacer(modifier = Modifier.height(3.dp))

            StickitText(
                text = R.string.canvas_page_close_dialog_message,
                color = STICKIT_GRAY30,
                style = ETypographyStickit.newStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
            )

            Spacer(modifier = Modifier.height(19.dp))

            // IntrinsicSize.Max, together with fillMaxHeight on each child, makes both slots as
            // tall as the taller button. This keeps the buttons level when one label wraps to two
            // lines.
            Row(
                Modifier.height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Cancelling reuses onDismissRequest, so tapping this button acts the same as a
                // back press or an outside tap.
                StickitNegativeButton(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    onClick = onDismissRequest,
                    tag = "uploadExHasDraftDialogCreateNewButton",
                )

                // With 282 dp of row width and this 10 dp gap, each weighted slot gets (282 − 10)
                // / 2 = 136 dp.
                Spacer(modifier = Modifier.width(10.dp))

                // Show a spinner in place of the confirm button until the dialog reports it is available
                if(isAvaileable.value.not()) {
                    // The box takes the same weight and full height as the confirm button it
                    // replaces, so the row does not shift when the spinner appears. The Center
                    // alignment on the indicator overrides the box's TopStart alignment.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center).size(24.dp),
                            color = STICKIT_GRAY50,
                            strokeWidth = ProgressIndicatorDefaults.StrokeWidth,
                        )
                    }
                } else {
                    // Confirming only calls onCloseView and does not call onDismissRequest, so the
                    // caller decides how the dialog and the page close.
                    StickitPositiveButton(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        onClick = onCloseView,
                        tag = "uploadExHasDraftDialogRestoreDataButton",
                    )
                }
            }

            // The bottom gap is close to the 26 dp top gap, so the content sits nearly centered
            // vertically in the dialog.
            Spacer(modifier = Modifier.height(25.dp))
        }
    }
}
