/*
 * Keeps two fixed composable lambdas for the membership ticket purchase confirm dialog. The first
 * renders the whole dialog with hard-coded won amounts and callbacks that do nothing, so it can be
 * shown without any purchase state. The second draws only the purchase-ticket button label and
 * takes its color as a parameter from whatever invokes it.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Both fields are set once, when the object is first used, so every caller reuses the same lambda
 * instances.
 */
object ComposableSingletonsPurchaseMembershipTicketConfirmDialogKt {
    /**
     * Amounts arrive as preformatted currency strings rather than numbers, and the empty callbacks
     * mean confirm or dismiss triggers nothing outside the dialog.
     */
    @JvmField
    internal val lambda1: @Composable () -> Unit =
        {
            PurchaseMembershipTicketConfirmDialog(
                onDismissRequest = { },
                onConfirmRequest = { },
                purchaseCost = "₩2,500",
                leftCount = "₩5,100",
            )
        }

    // Content of the purchase-ticket button, drawn in the color supplied by the button
    @JvmField
    internal val lambda2: @Composable BoxScope.(Color) -> Unit =
        { textColor: Color ->
            StickitText(
                text = R.string.subscription_plan_page_package_item_purchase_ticket_button,
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 20.dp, vertical = 9.dp),
                color = textColor,
                style =
                    ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Bold,
                        alignment = TextAlign.Center,
                    ),
            )
        }
}
