/*
 * Draws a fixed-width confirmation dialog about leaving the canvas assistant while chatting: an
 * exit icon, a bold centered title, a gray message and two equal-width buttons, all stacked in one
 * scrollable column. Cancel and the dialog's own dismiss handler both go to onDismissRequest,
 * while confirm goes to destroyRoom. The dialog holds no state of its own.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Design-time preview only; both callbacks are no-ops, so the buttons do nothing here.
 */
@Preview
@Composable
private fun CanvasAssistantLeaveWhileChattingDialogPreview() {
    CherrypicTheme {
        CanvasAssistantLeaveWhileChattingDialog(
            onDismissRequest = {},
            destroyRoom = {}
        )
    }
}

/**
 * It never hides itself, so the caller must stop composing it when either callback fires, or it
 * stays on screen.
 */
@Composable
fun CanvasAssistantLeaveWhileChattingDialog(
    onDismissRequest: () -> Unit,
    destroyRoom: () -> Unit
) {
    // The same onDismissRequest is handed to the dialog and to the cancel button, so both ways of
    // backing out act alike.
    CherrypicNewDialog(
        modifier = Modifier.width(348.dp),
        tag = "CanvasAssistantLeaveWhileChattingDialog",
        onDismissRequest = onDismissRequest
    ) {
        // The vertical scroll lets the roughly fixed-height content still be reached when the
        // available height is smaller, for example with large font scaling.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            // The glyph is drawn at 22dp inside a 40dp outer box, so the icon keeps 9dp of room on
            // each side.
            CherrypicNewIcon(
                icon = anse.yeeun.stickit.ui.R.drawable.canvas_page_assistant_exit_icon,
                size = 22.dp,
                outerSize = 40.dp
            )
            Spacer(modifier = Modifier.height(6.dp))
            StickitText(
                msg = R.string.canvas_page_assistant_leave_while_chatting_dialog_title,
                textColor = CHERRYPIC_TRUE_BLACK,
                type = ETypographyStickit.newStyle(
                    size = 18.sp,
                    height = 24.sp,
                    weight = FontWeight(700),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            StickitText(
                msg = R.string.canvas_page_assistant_leave_while_chatting_dialog_message,
                textColor = STICKIT_GRAY30,
                type = ETypographyStickit.newStyle(
                    size = 14.sp,
                    height = 20.sp,
                    weight = FontWeight(500),
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Both buttons have weight 1f, so they split the width left after the 34dp side
            // padding and 12dp gap; for a 348dp-wide content area each gets (348 − 68 − 12) / 2 =
            // 134dp.
            Row(
                modifier = Modifier.padding(horizontal = 34.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                StickitNegativeButton(
                    modifier = Modifier.weight(1f),
                    tag = "CanvasAssistantLeaveWhileChattingDialogCancelButton",
                    onClick = onDismissRequest
                )
                Spacer(modifier = Modifier.width(12.dp))
                // Confirming calls only destroyRoom; any dismissal after that is up to the caller.
                StickitPositiveButton(
                    modifier = Modifier.weight(1f),
                    tag = "CanvasAssistantLeaveWhileChattingDialogConfirmButton",
                    onClick = destroyRoom
                )
            }
            Spacer(modifier = Modifier.height(26.dp))
        }
    }
}
