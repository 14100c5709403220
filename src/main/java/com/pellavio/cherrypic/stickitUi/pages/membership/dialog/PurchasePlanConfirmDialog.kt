/*
 * Shows the confirmation for buying a cherry plan by handing its content to
 * MembershipConfirmDialogBody with the icon turned off, so the header holds only the close button.
 * The content lists the plan's product name, a divider, the price in cherries and, under it, the
 * balance the caller passes as remainTickets. Both numbers are formatted by intToCommaString. The
 * dialog does not compare them, and confirming goes straight to onConfirmRequest.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.dialog

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.getProductNameRes
import com.pellavio.cherrypic.utils.number.intToCommaString

/**
 * Asks before a cherry plan (CHERRY_STYLE, CHERRY_STUDIO) is bought with cherries: the plan, its
 * price in cherries and the cherries the user holds. The server refuses a purchase that the balance
 * doesn't cover.
 */
@Composable
fun PurchasePlanConfirmDialog(
    totalPrice: Int,
    targetPlan: ETypeCherryPlan,
    onDismissRequest: () -> Unit,
    onConfirmRequest: () -> Unit,
    remainTickets: Int,
) = MembershipConfirmDialogBody(
    "PurchasePlanConfirmDialog", false, R.string.purchase_plan_confirm_dialog_title, R.string.common_purchase_button,
    "purchasePlan", onDismissRequest, onConfirmRequest,
) {
    // The product name sits 10dp under the title; getProductNameRes picks its string for the given
    // plan.
    Spacer(modifier = Modifier.height(10.dp))
    StickitText(
        id = targetPlan.getProductNameRes(),
        textColor = STICKIT_GRAY60,
        style = ETypographyStickit.newStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.W500, textAlign = TextAlign.Start),
    )
    Spacer(modifier = Modifier.height(14.dp))
    Divider(color = STICKIT_GRAY80, thickness = 1.dp, modifier = Modifier.fillMaxWidth())
    Spacer(modifier = Modifier.height(14.dp))
    // The price row is aligned to the end edge, with the 24dp cherry icon 6dp to the left of the
    // comma-formatted total.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.align(Alignment.End)) {
        CherrypicNewIcon(id = R.drawable.new_ic_cherry, width = 24.dp, height = 24.dp)
        Spacer(modifier = Modifier.width(6.dp))
        StickitText(
            text = intToCommaString(totalPrice),
            textColor = STICKIT_GRAY0,
            style = ETypographyStickit.newStyle(fontSize = 36.sp, lineHeight = 40.sp, fontWeight = FontWeight.W400, textAlign = TextAlign.End),
        )
    }
    // The balance row uses a smaller coin icon and smaller text. No spacer separates it from the
    // price row, so it sits directly beneath.
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.align(Alignment.End)) {
        CherrypicNewIcon(id = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon, width = 16.dp, height = 16.dp)
        Spacer(modifier = Modifier.width(4.dp))
        StickitText(
            text = intToCommaString(remainTickets),
            textColor = STICKIT_GRAY60,
            style = ETypographyStickit.newStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.W500, textAlign = TextAlign.End),
        )
    }
}
