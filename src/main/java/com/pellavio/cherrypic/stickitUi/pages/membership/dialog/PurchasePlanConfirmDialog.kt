package com.pellavio.cherrypic.stickitUi.pages.membership.dialog

import androidx.compose.foundation.layout.Column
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
) {
    CherrypicNewDialog(
        onDismissRequest = onDismissRequest,
        modifier = Modifier.width(378.dp),
        dialogTag = "PurchasePlanConfirmDialog",
    ) {
        Column {
            Spacer(modifier = Modifier.height(20.dp))
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Spacer(modifier = Modifier.weight(1f))
                StickitDialogCloseButton(onClick = onDismissRequest)
                Spacer(modifier = Modifier.width(18.dp))
            }
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 26.dp)) {
                StickitText(
                    id = R.string.purchase_plan_confirm_dialog_title,
                    textColor = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(
                        fontSize = 22.sp,
                        lineHeight = 30.sp,
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.Start
                    ),
                )
                Spacer(modifier = Modifier.height(10.dp))
                StickitText(
                    id = targetPlan.getProductNameRes(),
                    textColor = STICKIT_GRAY60,
                    style = ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 22.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Start
                    ),
                )
                Spacer(modifier = Modifier.height(14.dp))
                Divider(color = STICKIT_GRAY80, thickness = 1.dp, modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(14.dp))
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.align(Alignment.End)) {
                    CherrypicNewIcon(id = R.drawable.new_ic_cherry, width = 24.dp, height = 24.dp)
                    Spacer(modifier = Modifier.width(6.dp))
                    StickitText(
                        text = intToCommaString(totalPrice),
                        textColor = STICKIT_GRAY0,
                        style = ETypographyStickit.newStyle(
                            fontSize = 36.sp,
                            lineHeight = 40.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.End
                        ),
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.align(Alignment.End)) {
                    CherrypicNewIcon(id = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon, width = 16.dp, height = 16.dp)
                    Spacer(modifier = Modifier.width(4.dp))
                    StickitText(
                        text = intToCommaString(remainTickets),
                        textColor = STICKIT_GRAY60,
                        style = ETypographyStickit.newStyle(
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.End
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                StickitButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonState = { if (it) onConfirmRequest() },
                    style = stickitPrimaryStyleButton(),
                    description = "purchasePlan",
                ) { textColor ->
                    StickitText(
                        id = R.string.common_purchase_button,
                        modifier = Modifier.align(Alignment.Center).padding(vertical = 9.dp),
                        textColor = textColor,
                        style = ETypographyStickit.newStyle(
                            fontSize = 16.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(26.dp))
            }
        }
    }
}
