/*
 * Shows a dialog confirming that a password change is complete. A fixed-width, scrollable dialog
 * holds a column with an icon, a bold title, a message and a full-width finish button. The
 * caller's onDismissRequest is the only outside input: it goes to the dialog for outside dismissal
 * and is also called from the button. A preview renders the dialog inside the app theme with a
 * no-op callback.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.changePassword.page.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickerTitleIcon
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.indicator.verticalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * This composable holds no state of its own, so the caller decides what dismissal does, such as
 * clearing the flag that shows this dialog.
 */
@Composable
fun DialogChangePasswordCompleted(
    onDismissRequest: () -> Unit,
) {
    // The width is fixed at 378dp, and 26dp of padding on each side leaves a 378 - 2×26 = 326dp
    // content column. The scroll state is remembered, so the scroll offset survives recomposition.
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(378.dp).verticalScrollWithScrollbar(rememberScrollState()),
        tag = "ChangePasswordDialog",
        content = {
            val commonPadding = 26.dp

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = commonPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This top gap reuses commonPadding, so the spacing matches the 26dp bottom gap
                // and the side padding.
                Spacer(Modifier.height(commonPadding))

                StickerTitleIcon()

                Spacer(Modifier.height(16.dp))

                // TextAlign.Center centres lines within the text's own bounds, while the column
                // itself aligns children to the start.
                StickitText(
                    R.string.change_password_page_completed_dialog_title,
                    color = STICKIT_GRAY0,
                    eTypographyStickit = ETypographyStickit.newStyle(
                        size = 18.sp,
                        lineHeight = 21.sp,
                        weight = FontWeight(700),
                        align = TextAlign.Center
                    ),
                )

                // The 4dp gap keeps the title and message close together, compared with 16dp above
                // them and 20dp below.
                Spacer(Modifier.height(4.dp))

                StickitText(
                    R.string.change_password_page_completed_dialog_message,
                    color = STICKIT_GRAY30,
                    eTypographyStickit = ETypographyStickit.newStyle(
                        size = 14.sp,
                        lineHeight = 20.sp,
                        weight = FontWeight(500),
                        align = TextAlign.Center
                    ),
                )

                // The button below calls onDismissRequest only when the Boolean passed to onClick
                // is true, and a false value does nothing.
                Spacer(Modifier.height(20.dp))

                // Finish button closes the dialog
                StickitButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { if (it) { onDismissRequest() } },
                    style = stickitPrimaryStyleButton(),
                    loyoutTag = "changePasswordCompletedDialogClose",
                ) {
                    // Here `it` is the colour the button gives its content, so the label follows
                    // the button style; align comes from the content lambda's receiver scope.
                    StickitText(
                        R.string.common_button_finish,
                        eTypographyStickit = ETypographyStickit.newStyle(
                            size = 16.sp,
                            lineHeight = 20.sp,
                            weight = FontWeight(700),
                            align = TextAlign.Center
                        ),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(vertical = 9.dp, horizontal = 20.dp),
                        color = it,
                    )
                }

                // The bottom gap mirrors the top one, leaving 26dp under the button.
                Spacer(Modifier.height(commonPadding))
            }
        }
    )
}

@Preview
@Composable
private fun DialogChangePasswordCompletedPreview() {
    CherrypicTheme {
        // The trailing lambda is onDismissRequest, so pressing finish in the preview does nothing.
        DialogChangePasswordCompleted {}
    }
}
