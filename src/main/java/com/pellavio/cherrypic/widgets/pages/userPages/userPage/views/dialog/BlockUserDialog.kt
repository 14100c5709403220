/*
 * Shows a confirmation dialog before blocking a user. A fixed-width dialog stacks an alert icon, a
 * title carrying the user's name, an explanatory message and a row with cancel and confirm
 * buttons. The caller owns all state: the dialog's dismiss request and the cancel button share
 * onDismissRequest, while confirm calls only blockUser. Nothing here hides the dialog after
 * confirming, so any closing must come from the caller. A preview renders it inside the app theme
 * with no-op callbacks.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage.views.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.stickitUi.component.icon.StickitAlertIcon
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Composable
fun BlockUserDialog(
    userName: String,
    onDismissRequest: () -> Unit,
    blockUser: () -> Unit
) {
    // The fixed 378dp width and the test tag apply to the whole dialog, so UI tests can find it by
    // "BlockUserDialog".
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(378.dp),
        testTag = "BlockUserDialog",
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 26dp top spacer matches the bottom spacer, so the content sits evenly inside the
            // dialog.
            Spacer(Modifier.height(26.dp))
            StickitAlertIcon()
            Spacer(modifier = Modifier.height(16.dp))
            // String.format puts userName into the template's format specifier; String.format
            // ignores any extra argument, so a template without a specifier would show no name.
            StickitText(
                text = String.format(
                    stringResource(R.string.template_user_page_block_user_dialog_title),
                    userName
                ),
                style = ETypographyStickit.newStyle(
                    18.sp,
                    21.sp,
                    FontWeight.W700,
                    TextAlign.Center
                ),
                color = CHERRYPIC_TRUE_BLACK
            )

            Spacer(Modifier.height(4.dp))

            // The message is passed as a resource ID rather than a resolved string, unlike the
            // formatted title above.
            StickitText(
                text = R.string.user_page_block_user_dialog_message,
                style = ETypographyStickit.newStyle(
                    14.sp,
                    20.sp,
                    FontWeight.W500,
                    TextAlign.Center
                ),
                color = STICKIT_GRAY30
            )
            Spacer(Modifier.height(8.dp))
            CherrypicNewSurface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(3.dp),
                color = STICKIT_GRAY95
            ) {
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Both buttons take weight(1f), so they split the row's width equally after the
                // 12dp gap. For example, if the content spans the full 378dp, removing the 2×26dp
                // padding leaves 326dp, then 314dp after the gap, or 157dp per button.
                StickitNegativeButton(
                    modifier = Modifier.weight(1f),
                    tag = "BlockUserDialogCancelButton",
                    onClick = onDismissRequest
                )
                Spacer(Modifier.width(12.dp))
                StickitPositiveButton(
                    modifier = Modifier.weight(1f),
                    tag = "BlockUserDialogConfirmButton",
                    onClick = blockUser
                )
            }
            Spacer(Modifier.height(26.dp))
        }
    }
}

@Preview
@Composable
private fun BlockUserDialogPreview() {
    CherrypicTheme {
        // The two trailing lambdas are positional: the first is onDismissRequest and the second is
        // blockUser.
        BlockUserDialog(
            userName = "스티커6",
            { },
            { }
        )
    }
}
