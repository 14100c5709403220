/*
 * Shows the dialog that follows a plan purchase: a sticker mark, a title, the plan's product name
 * when a plan is given, and three buttons. Several parameters are aliases whose defaults chain
 * back to the first four. eSubscriptionPlan falls back to type and then to plan; onClose falls
 * back to onDismissRequest. onClickMoveToAlbums and onClickShareInstagram fall back to
 * navigateToMyPage and navigateToCanvasPage. The dialog keeps no state of its own, so hiding it is
 * up to the callbacks.
 */
package com.pellavio.cherrypic.stickitUi.view.plan.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.getProductNameRes
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.stickitUi.component.dialog.StickitAdDialog
import com.pellavio.cherrypic.stickitUi.view.product.purchase.StickerTitleIcon
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Shown once a plan is bought: the plan's name, then a way on to the user's page and one to the
 * canvas. Every button closes the dialog through the caller's callbacks; the caller owns its
 * visibility.
 */
@Composable
fun PurchasePlanFinishedDialog(
    plan: ETypeCherryPlan? = null,
    onDismissRequest: () -> Unit = {},
    navigateToMyPage: () -> Unit = {},
    navigateToCanvasPage: () -> Unit = {},
    // other names the callers give: each stands for the one before it
    type: ETypeCherryPlan? = plan, eSubscriptionPlan: ETypeCherryPlan? = type,
    onClose: () -> Unit = onDismissRequest, onClickMoveToAlbums: () -> Unit = navigateToMyPage,
    onClickShareInstagram: () -> Unit = navigateToCanvasPage,
) {
    // This one style is shared by the labels of all three buttons.
    val label = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(700), TextAlign.Center)
    // The width is fixed at 378dp. Dismissing from outside calls onClose, the same action as the
    // close button.
    StickitAdDialog(onDismissRequest = onClose, modifier = Modifier.width(378.dp), testTag = "purchasePlanFinishedDialog") {
        Column(modifier = Modifier.padding(horizontal = 26.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(26.dp))
            StickerTitleIcon()
            Spacer(Modifier.height(16.dp))
            StickitText(
                textRes = R.string.subscription_item_purchase_finished_dialog_title_text,
                color = STICKIT_GRAY0,
                style = ETypographyStickit.newStyle(18.sp, 21.sp, FontWeight(700), TextAlign.Center),
            )
            // With a null plan the 4dp gap and the product name are both left out, so the 20dp
            // spacer follows the title directly.
            eSubscriptionPlan?.let {
                Spacer(Modifier.height(4.dp))
                // The product name's string resource comes from the plan itself through
                // getProductNameRes.
                StickitText(textRes = it.getProductNameRes(), color = STICKIT_GRAY50, style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Center))
            }
            Spacer(Modifier.height(20.dp))
            // Each button's weight of 1f splits the row's width equally between them, with 10dp
            // between.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // StickitButton hands onClick a Boolean, and each action here runs only when that
                // value is true.
                StickitButton(modifier = Modifier.weight(1f), onClick = { if (it) onClickMoveToAlbums() }, tag = "purchasePlanFinishedDialogMyPageButton") {
                    StickitText(textRes = R.string.purchase_item_finished_dialog_navigate_to_my_page_button, style = label)
                }
                // Only the canvas button uses the primary style, which sets it apart from the
                // other two.
                StickitButton(modifier = Modifier.weight(1f), onClick = { if (it) onClickShareInstagram() }, style = stickitPrimaryStyleButton(), tag = "purchasePlanFinishedDialogCanvasButton") {
                    StickitText(textRes = R.string.purchase_item_finished_dialog_navigate_to_canvas_button, style = label)
                }
            }
            Spacer(Modifier.height(10.dp))
            // The close button spans the full width below the row. It calls onClose just as an
            // outside dismissal does.
            StickitButton(modifier = Modifier.fillMaxWidth(), onClick = { if (it) onClose() }, tag = "purchasePlanFinishedDialogCloseButton") {
                StickitText(textRes = R.string.purchase_item_finished_dialog_close_button, style = label)
            }
            // This bottom margin matches the 26dp top spacer, so the content is padded equally
            // above and below.
            Spacer(Modifier.height(26.dp))
        }
    }
}
