/*
 * Chooses and draws the centred label for a plan's purchase button. The class holds two
 * constructor values, and `Content` reads them on each composition to pick one of three string
 * resources. The label is drawn as 14sp bold, centred text in a colour the caller supplies.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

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
import com.pellavio.cherrypic.models.vo.subscription.CherryPlanReceiptValue
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

class PlanViewButtonContent (
    val isSubscribing: Boolean,
    val purchased: CherryPlanReceiptValue?
) {

    @Composable
    fun BoxScope.Content(
        textColor :Color,
    ){
        // Order matters: `isSubscribing` wins even when `purchased` is non-null, so a receipt only
        // changes the label when not subscribing.
        val purchaseTextRes = when {
            isSubscribing -> R.string.subscription_plan_page_package_item_30_package_subscribed
            purchased != null -> R.string.my_subscription_page_package_item_30_item_purchased
            else -> R.string.subscription_plan_page_package_item_instant_purchase_button
        }
        StickitText(
            textRes = purchaseTextRes,
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 9.dp)
                .align(Alignment.Center),
            textStyle = ETypographyStickit.newStyle(
                fontSize = 14.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center
            ),
            color = textColor
        )
    }
}
