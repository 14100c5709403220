/*
 * Shows the confirmation dialog for a finished purchase: a 378.dp ad-style dialog whose single
 * centered column stacks an icon, a bold title, a lighter body text and a full-width confirm
 * button. The caller's onDismissRequest goes both to the dialog, for its own dismissal, and to the
 * button, so both routes end in the same callback. The test tags on the dialog and on the button
 * give UI tests stable handles.
 */
package com.pellavio.cherrypic.stickitUi.view.product.purchase

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.stickitUi.component.dialog.StickitAdDialog
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Renders once in light and once in dark theme; CherrypicTheme wraps it so theme values resolve,
 * and the empty lambda makes dismissal a no-op.
 */
@PreviewLightDark
@Composable
fun StickitProductPurchaseFinishedDialogPreview() {
    CherrypicTheme {
        StickitProductPurchaseFinishedDialog {}
    }
}

@Composable
fun StickitProductPurchaseFinishedDialog(
    onDismissRequest: () -> Unit,
) {
    // With the column's 26.dp horizontal padding, the fixed 378.dp width leaves 378 - 2 × 26 =
    // 326.dp for content, which is the width the full-width button takes.
    StickitAdDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .width(378.dp),
        testTag = "stickitProductPurchaseFinishedDialog",
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 26.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Matches the 26.dp spacer at the bottom, so the content has the same space above and
            // below.
            Spacer(Modifier.height(26.dp))
            StickerTitleIcon()
            Spacer(Modifier.height(16.dp))
            StickitText(
                textRes = R.string.purchase_item_finished_dialog_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                ),
            )
            Spacer(Modifier.height(4.dp))
            StickitText(
                textRes = R.string.purchase_item_finished_dialog_content,
                color = STICKIT_GRAY50,
                style = ETypographyStickit.newStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                ),
            )
            Spacer(Modifier.height(20.dp))
            // remember keyed on onDismissRequest reuses the click lambda across recompositions and
            // rebuilds it only when the caller passes a new callback, so the button never calls an
            // outdated one.
            StickitButton(
                modifier = Modifier.fillMaxWidth(),
                // Only a completed click (true) dismisses the dialog
                onClick = remember(onDismissRequest) {
                    { clicked: Boolean ->
                        if (clicked) {
                            onDismissRequest()
                        }
                    }
                },
                interactionStyle = stickitPrimaryStyleButton(),
                testTag = "stickitProductPurchaseFinishedDialogConfirmButton",
            ) {
                // Only the text resource is given here; color and style are left to StickitText.
                StickitText(
                    textRes = R.string.common_confirm,
                )
            }
            Spacer(Modifier.height(26.dp))
        }
    }
}
