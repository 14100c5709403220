/*
 * Shows a purchase confirmation dialog of fixed width whose single confirm button forwards to a
 * callback from the caller. It wraps a CherrypicNewDialog around a padded column that holds a
 * title row, a message and a button. onDismissRequest goes straight to the dialog. The confirm
 * action passes through a remembered adapter that turns the button's Boolean result into a call to
 * onClick.
 */
package com.pellavio.cherrypic.stickitUi.view.product.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * The preview passes only purchaseItem, which reaches the button through onClick's default, so
 * confirming in the preview runs an empty lambda.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun StickitProductPurchaseConfirmDialogPreview() {
    CherrypicTheme {
        StickitProductPurchaseConfirmDialog(
            onDismissRequest = {},
            purchaseItem = {},
        )
    }
}

/**
 * onClick defaults to purchaseItem, so a caller may pass either one. If both are given, onClick is
 * used and purchaseItem is never called. If neither is given, confirming does nothing.
 */
@Composable
fun StickitProductPurchaseConfirmDialog(
    onDismissRequest: () -> Unit,
    purchaseItem: () -> Unit = {},
    onClick: () -> Unit = purchaseItem,
) {
    // Inside the content, onPurchase is remembered with onClick as its key, so a new adapter is
    // built only when the caller supplies a different onClick. A false result from the button is
    // dropped.
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(340.dp),
        stickitPageName = "stickitProductPurchaseConfirmDialog",
    ) {
        // The purchase only goes ahead when the button reports true.
        val onPurchase: (Boolean) -> Unit = remember(onClick) {
            { agreed -> if (agreed) onClick() }
        }

        Column(
            modifier = Modifier.padding(horizontal = 26.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 26.dp spacers at top and bottom match the 26.dp horizontal padding, so the
            // content has an even margin on all four sides.
            Spacer(modifier = Modifier.height(26.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StickerTitleIcon()
                Spacer(modifier = Modifier.width(10.dp))
                // The title and the message share an 18.sp size and a 21.sp line height and differ
                // only in weight and alignment.
                StickitText(
                    stringId = R.string.common_purchase_confirm_dialog_title,
                    color = STICKIT_GRAY0,
                    font = ETypographyStickit.newStyle(
                        size = 18.sp,
                        lineHeight = 21.sp,
                        weight = FontWeight.Bold,
                        align = TextAlign.Start,
                    ),
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            StickitText(
                stringId = R.string.common_purchase_confirm_dialog_message,
                color = STICKIT_GRAY0,
                font = ETypographyStickit.newStyle(
                    size = 18.sp,
                    lineHeight = 21.sp,
                    weight = FontWeight.SemiBold,
                    align = TextAlign.Center,
                ),
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The button only runs onPurchase, which calls onClick and nothing else.
            // onDismissRequest is not called here, so closing the dialog after a purchase is left
            // to the caller.
            StickitButton(
                modifier = Modifier.fillMaxWidth(),
                function = onPurchase,
                style = stickitPrimaryStyleButton(),
                stickitPageName = "stickitProductPurchaseConfirmDialogButton",
                text = {
                    StickitText(
                        stringId = R.string.common_confirm,
                        font = ETypographyStickit.newStyle(size = 16.sp, weight = FontWeight.SemiBold),
                        color = STICKIT_GRAY0,
                    )
                },
            )

            Spacer(modifier = Modifier.height(26.dp))
        }
    }
}
