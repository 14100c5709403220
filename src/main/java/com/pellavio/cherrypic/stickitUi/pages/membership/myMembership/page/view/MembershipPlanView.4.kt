package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.models.vo.subscription.CherryPlanReceiptValue
import com.pellavio.cherrypic.stickitUi.component.divider.DashedDivider
import com.pellavio.cherrypic.stickitUi.component.text.StickitAppNameText
import com.pellavio.cherrypic.utils.number.intToCommaString
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Plan card: title, then either the price with the cherry balance or the
// subscription period, followed by the purchase button.
@Composable
internal fun PlanView(
    modifier: Modifier = Modifier,
    purchased: CherryPlanReceiptValue?,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    purchasePlan: () -> Unit,
    isSubscribing: Boolean,
    cherryBalance: Int,
    planPrice : String,
    theme: EStickitColorTheme,
    navigateToMembershipPlan: () -> Unit
) {
    // The shadow wraps both surfaces and the divider, so the top card and the button strip read as
    // one block with 8dp corners.
    Column(
        modifier = modifier.shadow(10.dp, RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CherrypicNewSurface(
            shape = RoundedCornerShape(8.dp), color = STICKIT_GRAY100
        ) {
            // Start padding is 26dp against 20dp at the end, so the content is not centred
            // horizontally.
            Column(
                modifier = Modifier
                    .padding(start = 26.dp, end = 20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(26.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    StickitAppNameText(
                        color = theme.color0,
                        lineHeight = 35.sp,
                        fontSize = 35.sp
                    )

                    // The weighted spacer takes the free width, pushing the icon to the far end of
                    // the row.
                    Spacer(Modifier.weight(1f))
                    CherrypicNewIcon(
                        image = anse.yeeun.stickit.ui.R.drawable.subscription_plan_page_30d_icon,
                        width = 36.dp,
                        height = 40.dp
                    )
                }

                Spacer(Modifier.height(10.dp))
                StickitText(
                    id = titleRes,
                    color = theme.color0,
                    style = ETypographyStickit.newStyle(
                        fontSize = 22.sp,
                        height = 19.sp,
                        weight = FontWeight(700),
                        alignment = TextAlign.Start
                    )
                )

                // Offer state only when there is no receipt and no active subscription; any one of
                // the two switches the card to the period view.
                if (purchased == null && !isSubscribing) {
                    Spacer(Modifier.height(10.dp))
                    StickitText(
                        id = descriptionRes,
                        color = theme.color20,
                        style = ETypographyStickit.newStyle(
                            fontSize = 14.sp,
                            height = 18.sp,
                            weight = FontWeight(500),
                            alignment = TextAlign.Start
                        )
                    )

                    // Large gap between the description and the balance line, which gives the
                    // price block its own area at the bottom.
                    Spacer(Modifier.height(46.dp))
                    // The balance goes through intToCommaString before the template, so a value
                    // such as 12000 is shown with grouping commas inside the localized sentence.
                    StickitText(
                        text = String.format(stringResource(R.string.template_cherry_balalnce_remaining),intToCommaString(cherryBalance)),
                        modifier = Modifier.align(Alignment.End),
                        color = theme.color40,
                        textStyle =
                            ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                height = 18.sp,
                                weight = FontWeight(700),
                                alignment = TextAlign.Right
                            )
                    )

                    Spacer(Modifier.height(10.dp))


                    Row(
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .align(Alignment.End),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CherrypicNewIcon(
                            image = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                            width = 28.dp,
                            height = 28.dp,
                            color = theme.color20
                        )

                        Spacer(Modifier.width(8.dp))
                        // planPrice is shown as given, with no formatting here; the caller decides
                        // its text.
                        StickitText(
                            text = planPrice,
                            color = theme.color0,
                            textStyle = ETypographyStickit.newStyle(
                                fontSize = 36.sp,
                                height = 30.sp,
                                weight = FontWeight(700),
                                alignment = TextAlign.Right
                            )
                        )
                    }

                    // Keeps room under the price before the divider.
                    Spacer(Modifier.height(28.dp))
                } else {
                    Spacer(Modifier.height(10.dp))
                    // The lambda is remembered against navigateToMembershipPlan so the button gets
                    // the same onClick until the callback itself changes.
                    StickitButton(
                        onClick = remember(navigateToMembershipPlan) {
                            {
                                navigateToMembershipPlan()
                            }
                        },
                        buttonStyle = EStyleButtonBase.newStyle(
                            color = theme.color0
                        ),
                        testTag = "navigateToMembershipPlan"
                    ) {
                        Text(
                            text = stringResource(R.string.my_membership_page_plan_available_period_title),
                            style = ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                height = 20.sp,
                                weight = FontWeight(700),
                                alignment = TextAlign.Start
                            )
                        )

                    }
                    Spacer(Modifier.height(20.dp))
                    // The same period title string as the button label above is shown again here
                    // as a heading for the dates.
                    StickitText(
                        id = R.string.my_membership_page_plan_available_period_title,
                        color = theme.color0,
                        style = ETypographyStickit.newStyle(
                            fontSize = 14.sp,
                            height = 20.sp,
                            weight = FontWeight(700),
                            alignment = TextAlign.Start
                        )
                    )
                    Spacer(Modifier.height(4.dp))
                    // Three cases: subscribing with a receipt shows the bonus date and expiry,
                    // subscribing without one shows the zero bonus text, and a receipt alone shows
                    // only the expiry. With neither, this branch is never reached because of the
                    // outer check.
                    if(isSubscribing && purchased != null){
                        StickitText(
                            text = stringResource(R.string.my_subscription_page_subscription_package_bonus_date_prefix) +" "+purchased.bonusDate +stringResource(R.string.my_subscription_page_subscription_package_bonus_date_suffix),
                            color = theme.color0,
                            textStyle = ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                height = 20.sp,
                                weight = FontWeight(400),
                                alignment = TextAlign.Start),
                        )
                        Spacer(Modifier.height(4.dp))
                        // The expiry is prefixed with "~" to read as a range ending on that date.
                        StickitText(
                            text = "~"+purchased.packageExpiryDate,
                            color = theme.color0,
                            textStyle = ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                height = 20.sp,
                                weight = FontWeight(400),
                                alignment = TextAlign.Start),
                        )
                    }else if(isSubscribing){
                        // Subscribing without a receipt has no dates to show, so a fixed string
                        // stands in for the bonus line and no expiry follows.
                        StickitText(
                            id = R.string.my_subscription_page_subscription_package_bonus_date_zero,
                            color = theme.color0,
                            style = ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                height = 20.sp,
                                weight = FontWeight(400),
                                alignment = TextAlign.Start),
                            )
                    }else if(purchased != null){
                        // A receipt without an active subscription shows only the end of the paid
                        // period, written as "~" plus the date.
                        StickitText(
                            text = "~"+purchased.packageExpiryDate,
                            color = theme.color0,
                            textStyle = ETypographyStickit.newStyle(
                                fontSize = 14.sp,
                                height = 20.sp,
                                weight = FontWeight(400),
                                alignment = TextAlign.Start),
                            )
                    }
                    // Bottom gap of the member view; the offer view ends with its own 28dp gap
                    // instead.
                    Spacer(Modifier.height(20.dp))
                }
            }
        }


        // The dashed line is inset 8dp on each side and separates the plan details from the
        // purchase button.
        DashedDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            height = 1.dp,
            color = theme.color0
        )


        CherrypicNewSurface(
            shape = RoundedCornerShape(8.dp), color = STICKIT_GRAY100
        ) {
            Spacer(Modifier.width(15.dp))
            StickitButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 15.dp),
                onClick = remember(purchasePlan) { { purchasePlan() }},
                enabled = !isSubscribing && purchased == null,
                testTag = "startMemebershipSubscribeButton",
                buttonStyle = stickitWhiteStyleButton()
            ) {
                // The label follows the same test as enabled: subscribing or holding a receipt
                // shows the subscribing title on a disabled button, otherwise the purchase title.
                StickitText(
                    id = if (isSubscribing || purchased != null) R.string.my_membership_page_plan_status_subscribing_title else R.string.my_membership_page_plan_purchase_status_title,
                    modifier = Modifier,
                    color = null,
                    text = null
                )
            }
            Spacer(Modifier.width(15.dp))
        }

    }
}
