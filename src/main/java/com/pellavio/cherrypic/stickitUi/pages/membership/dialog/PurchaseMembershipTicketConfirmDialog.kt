/*
 * Builds the confirmation dialogs for membership purchases on one shared frame.
 * PurchaseMembershipTicketConfirmDialog passes its tag, title, button text and button description
 * to MembershipConfirmDialogBody, and supplies only the price block as a ColumnScope lambda. The
 * body then draws the header row, the title, that block and the confirm button, in that order. The
 * same onDismissRequest is handed to the dialog and to the close button, while onConfirmRequest is
 * reached only through the primary button. Nothing here holds state; every value shown comes in as
 * a parameter on each recomposition.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.dialog

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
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
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.stickitUi.component.button.StickitDialogCloseButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import androidx.compose.ui.res.stringResource

/**
 * Asks before the 30-day membership ticket is bought through the store: the ticket's price (and the
 * regular price beside it), then the purchase button. Prices come formatted by the billing service.
 */
@Composable
fun PurchaseMembershipTicketConfirmDialog(
    onDismissRequest: () -> Unit,
    onConfirmRequest: () -> Unit,
    purchaseCost: String?,
    leftCount: String?,
) = MembershipConfirmDialogBody(
    "PurchaseMembershipTicketConfirmDialog", true, R.string.common_purchase_confirm_dialog_title,
    R.string.subscription_plan_page_package_item_purchase_ticket_button, "purchaseMembershipTicket", onDismissRequest, onConfirmRequest,
) {
    // The price row follows the title directly, because MembershipConfirmDialogBody adds no space
    // after the title; this 8dp is the only gap between them.
    Spacer(modifier = Modifier.height(8.dp))
    // Modifier.align is ColumnScope's, available because this lambda runs inside the body's inner
    // Column; it pins the row to the right edge of the 26dp-padded column.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.align(Alignment.End)) {
        // A null purchaseCost shows the unknown_data string in its place, and the price suffix
        // beside it is drawn either way.
        StickitText(
            text = purchaseCost ?: stringResource(id = R.string.unknown_data),
            textColor = STICKIT_GRAY0,
            style = ETypographyStickit.newStyle(fontSize = 36.sp, lineHeight = 40.sp, fontWeight = FontWeight.W400, textAlign = TextAlign.End),
        )
        // The suffix sits 4dp after the price at half its size (18sp against 36sp), and the row's
        // CenterVertically keeps both texts on one centre line.
        Spacer(modifier = Modifier.width(4.dp))
        StickitText(
            id = R.string.subscription_plan_page_package_item_price_suffix,
            textColor = STICKIT_GRAY0,
            style = ETypographyStickit.newStyle(fontSize = 18.sp, lineHeight = 21.sp, fontWeight = FontWeight.W700, textAlign = TextAlign.Right),
        )
    }
    // The regular price, shown under the ticket's price when the store gives one.
    if (leftCount != null) {
        // leftCount is shown as it is given, with the original-price suffix string appended and no
        // space added here; for example, "9,900" is followed directly by that suffix.
        StickitText(
            text = leftCount + stringResource(id = R.string.subscription_plan_page_package_item_30_original_price_suffix),
            modifier = Modifier.align(Alignment.End),
            textColor = STICKIT_GRAY60,
            style = ETypographyStickit.newStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.W500, textAlign = TextAlign.End),
        )
    }
    // A 14dp gap above and a 20dp gap below the full-width divider separate the prices from the
    // message.
    Spacer(modifier = Modifier.height(14.dp))
    Divider(color = STICKIT_GRAY80, thickness = 1.dp, modifier = Modifier.fillMaxWidth())
    Spacer(modifier = Modifier.height(20.dp))
    // The message comes from a fixed resource and does not depend on purchaseCost or leftCount.
    StickitText(
        id = R.string.common_purchase_confirm_dialog_message,
        textColor = STICKIT_GRAY60,
        style = ETypographyStickit.newStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.W500, textAlign = TextAlign.Start),
    )
}

/**
 * The layout of SubscribeMembershipConfirmDialog that the purchase dialogs share: a 378dp dialog
 * with the membership icon (when [icon]) and the close button, the title, the dialog's own
 * [content], and the primary button that confirms.
 */
@Composable
internal fun MembershipConfirmDialogBody(
    dialogTag: String,
    icon: Boolean,
    @StringRes titleRes: Int,
    @StringRes buttonTextRes: Int,
    buttonDescription: String,
    onDismissRequest: () -> Unit,
    onConfirmRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The 378dp width is fixed whatever the screen size. dialogTag is passed to CherrypicNewDialog
    // unchanged.
    CherrypicNewDialog(onDismissRequest = onDismissRequest, modifier = Modifier.width(378.dp), dialogTag = dialogTag) {
        Column {
            Spacer(modifier = Modifier.height(20.dp))
            // With icon false, only the weighted Spacer and the close button remain, so the button
            // still sits at the right edge, 18dp in.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                if (icon) {
                    Spacer(modifier = Modifier.width(26.dp))
                    // This drawable comes from another module's R class, not from the app R
                    // imported above.
                    CherrypicNewIcon(id = anse.yeeun.stickit.ui.R.drawable.subscription_plan_page_sub_icon, width = 36.dp, height = 40.dp)
                }
                // The weighted Spacer takes all the free width, which pushes the close button to
                // the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                StickitDialogCloseButton(onClick = onDismissRequest)
                Spacer(modifier = Modifier.width(18.dp))
            }
            // The extra 17dp appears only with the icon; without it the title starts right under
            // the header row.
            if (icon) Spacer(modifier = Modifier.height(17.dp))
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 26.dp)) {
                StickitText(
                    id = titleRes,
                    textColor = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(fontSize = 22.sp, lineHeight = 30.sp, fontWeight = FontWeight.W700, textAlign = TextAlign.Start),
                )
                // The caller's content goes between the title and the button, inside the padded
                // Column, so its align calls use this Column's horizontal alignment.
                content()
                Spacer(modifier = Modifier.height(20.dp))
                // buttonState reports a Boolean, and only true calls onConfirmRequest. The dialog
                // does not close itself here; closing is left to the caller's callbacks.
                StickitButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonState = { if (it) onConfirmRequest() },
                    style = stickitPrimaryStyleButton(),
                    description = buttonDescription,
                ) { textColor ->
                    StickitText(
                        id = buttonTextRes,
                        modifier = Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 9.dp),
                        textColor = textColor,
                        style = ETypographyStickit.newStyle(fontSize = 16.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center),
                    )
                }
                // A 26dp bottom margin under the button closes the padded column.
                Spacer(modifier = Modifier.height(26.dp))
            }
        }
    }
}
