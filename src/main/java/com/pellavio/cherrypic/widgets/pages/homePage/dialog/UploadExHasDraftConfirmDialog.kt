/*
 * Builds a fixed-width modal dialog with an alert icon, a centered title and message, and two
 * equal-width buttons side by side. The body sits in a vertically scrolling column, so long text
 * can scroll inside the dialog. Each button only forwards its click to the lambda the caller
 * passes in. Dismissal by other means goes to onDismissRequest through CherrypicNewDialog.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import com.pellavio.cherrypic.stickitUi.component.button.StickitNegativeButton
import com.pellavio.cherrypic.stickitUi.component.button.StickitPositiveButton
import com.pellavio.cherrypic.stickitUi.component.icon.StickitAlertIcon
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The function body is the CherrypicNewDialog call itself. Neither button calls onDismissRequest
 * here, so createNew and restoreData must close the dialog themselves if it should close after a
 * choice.
 */
@Composable
fun UploadExHasDraftConfirmDialog(
    onDismissRequest: () -> Unit,
    createNew: () -> Unit,
    restoreData: () -> Unit
) = CherrypicNewDialog(
    onDismissRequest = onDismissRequest,
    modifier = Modifier.width(334.dp),
    testTag = "uploadExHasDraftDialog",
    body = {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The vertical gaps run 26, 16, 3, 19 and 25 dp from top to bottom. The 3 dp gap keeps
            // the title and message close together as one block.
            Spacer(modifier = Modifier.height(26.dp))
            StickitAlertIcon(
                iconSize = 15.dp,
                size = 24.dp,
            )
            // Changing any of these spacer heights moves everything below it, since the Column
            // uses Arrangement.Top.
            Spacer(modifier = Modifier.height(16.dp))
            StickitText(
                stringId = R.string.home_page_upload_ex_has_draft_dialog_title,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(
                    fontSize = 18.sp,
                    lineHeight = 25.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                ),
            )
            // The message uses a smaller, lighter style than the title so the title reads first.
            Spacer(modifier = Modifier.height(3.dp))
            StickitText(
                stringId = R.string.home_page_upload_ex_has_draft_dialog_message,
                color = STICKIT_GRAY30,
                style = ETypographyStickit.newStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                ),
            )
            Spacer(modifier = Modifier.height(19.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both buttons take weight(1f), so they split the row width equally after the 10
                // dp spacer. For example, if the dialog adds no inner padding, 334 - 2×26 - 10 =
                // 272 dp, giving 136 dp each.
                StickitNegativeButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(36.dp),
                    onClick = createNew,
                    tag = "uploadExHasDraftDialogCreateNewButton",
                )
                Spacer(modifier = Modifier.width(10.dp))
                // The tag strings here and on the negative button let tests find each button.
                StickitPositiveButton(
                    modifier = Modifier
                        .weight(1f)
                        .height(36.dp),
                    onClick = restoreData,
                    tag = "uploadExHasDraftDialogRestoreDataButton",
                )
            }
            // This bottom spacer sits inside the scroll, so it scrolls with the content.
            Spacer(modifier = Modifier.height(25.dp))
        }
    }
)
