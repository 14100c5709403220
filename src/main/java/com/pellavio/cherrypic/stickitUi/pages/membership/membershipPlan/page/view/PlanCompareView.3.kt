package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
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
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.stickitUi.component.divider.DashedDivider
import com.pellavio.cherrypic.stickitUi.component.text.StickitAppNameText
import com.pellavio.cherrypic.stickitUi.pages.membership.data.StickitPlanBenefit
import com.pellavio.cherrypic.stickitUi.pages.membership.data.Icon
import com.pellavio.cherrypic.stickitUi.pages.membership.data.textRes
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.number.intToCommaString
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.stickitWhiteStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Studio plan card: title, description, remaining balance and price,
// the list of benefits and the subscribe button.
@Composable
internal fun StudioPlanView(
    modifier: Modifier = Modifier,
    selected: Boolean,
    setSelected: () -> Unit,
    purchasePlan: () -> Unit,
    purchased: Boolean,
    isSubscribing: Boolean,
    cherryBalance: Int,
    planPrice: String,
    theme: EStickitColorTheme,
    showBenefitDetail: (StickitPlanBenefit) -> Unit
) {
    // The shadow sits on the outer column, so it outlines the whole card, including the benefits
    // and the button, not just the header.
    Column(
        modifier = modifier
            .shadow(elevation = 10.dp, shape = RoundedCornerShape(8.dp))
    ) {
        // Only this header surface selects the plan. The benefit rows and the button have their
        // own click handlers.
        CherrypicNewSurface(
            modifier = Modifier
                .cherrypicClickable { setSelected() },
            color = if (selected) theme.color0 else STICKIT_GRAY100,
            shape = RoundedCornerShape(8.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 26.dp, end = 20.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.height(26.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    StickitAppNameText(
                        color = if (selected) STICKIT_GRAY100 else theme.color0,
                        fontSize = 35.sp,
                        lineHeight = 35.sp
                    )

                    // The weighted spacer pushes the plan icon to the far right edge of the header
                    // row.
                    Spacer(Modifier.weight(1f))

                    CherrypicNewIcon(
                        id = anse.yeeun.stickit.ui.R.drawable.subscription_plan_page_30d_icon,
                        width = 36.dp, height = 40.dp
                    )
                }

                Spacer(Modifier.height(10.dp))

                StickitText(
                    stringId = R.string.subscription_plan_page_package_item_type_cherry_studio,
                    style = ETypographyStickit.newStyle(22.sp, 19.sp, FontWeight(700), TextAlign.Start),
                    color = if (selected) STICKIT_GRAY100 else theme.color0
                )

                Spacer(Modifier.height(10.dp))

                StickitText(
                    stringId = R.string.subscription_plan_page_cherry_studio_description,
                    style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(500), TextAlign.Start),
                    color = if (selected) theme.color80 else theme.color20
                )

                Spacer(Modifier.height(46.dp))


                // The balance is inserted into a localized template through String.format, so the
                // template must hold exactly one string placeholder for the comma-formatted
                // number.
                StickitText(
                    text = String.format(
                        stringResource(R.string.template_cherry_balalnce_remaining),
                        intToCommaString(
                            cherryBalance
                        )
                    ),
                    style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(700), TextAlign.Right),
                    color = if (selected) theme.color70 else theme.color40,
                    modifier = Modifier
                        .align(Alignment.End)
                )

                Spacer(Modifier.height(10.dp))

                Row(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CherrypicNewIcon(
                        id = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                        width = 28.dp, height = 28.dp,
                        iconColor = if (selected) theme.color70 else theme.color20
                    )

                    Spacer(Modifier.width(8.dp))

                    // The price string is shown exactly as passed in, with no formatting applied
                    // here.
                    StickitText(
                        text = planPrice,
                        style = ETypographyStickit.newStyle(36.sp, 30.sp, FontWeight(700), TextAlign.Right),
                        color = if (selected) STICKIT_GRAY100 else theme.color0,
                    )
                }

                Spacer(Modifier.height(28.dp))
            }
        }

        // This divider separates the header surface from the first benefit row.
        DashedDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            color = if (selected) STICKIT_GRAY100 else theme.color0,
            heightDp = 1.dp
        )

        // A divider follows every benefit, so the list always ends with a divider just above the
        // button. With an empty benefit list, only the divider under the header remains.
        StickitPlanBenefit.studioPlanBenefits.forEach { benefit ->
            BenefitView(
                selected = selected,
                textRes = benefit.textRes(),
                icon = {
                    benefit.Icon(
                        if (selected) STICKIT_GRAY100 else theme.color0
                    )
                },
                onClick = { showBenefitDetail(benefit) }
            )

            DashedDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                color = if (selected) STICKIT_GRAY100 else theme.color0,
                heightDp = 1.dp
            )
        }

        CherrypicNewSurface(
            color = if (selected) theme.color0 else STICKIT_GRAY100,
            shape = RoundedCornerShape(8.dp)
        ) {
            Spacer(Modifier.width(15.dp))

            // The button is disabled while subscribing and after purchase, so repeated taps cannot
            // start a second purchase. In the selected state it takes inverted theme colors;
            // otherwise it uses the white style.
            StickitButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 15.dp),
                onClick = { purchasePlan() },
                style = if(selected) EStyleButtonBase.newStyle(
                    mainColor = theme.color0,
                    borderColor = STICKIT_GRAY60,
                    textColor = STICKIT_GRAY100,
                    pressedBackgroundColor = STICKIT_GRAY90,
                    cornerShape = CircleShape
                ) else stickitWhiteStyleButton(),
                isEnabled = !isSubscribing && !purchased,
                tag = "startMemebershipSubscribeButton"
            ) {
                StudioPlanViewButtonContent(isSubscribing, purchased)
            }

            Spacer(Modifier.width(15.dp))
        }
    }
}


@Composable
private fun StudioPlanViewButtonContent(
    isSubscribing: Boolean,
    purchased: Boolean
) {
    // While a subscription is in progress the label is swapped for a spinner, so the button shows
    // no text until the flag clears. A purchased plan still shows the purchase label and relies on
    // the disabled state.
    if (isSubscribing) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp))
    } else {
        StickitText(
            stringId = R.string.template_purchase,
            style = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(600), TextAlign.Center)
        )
    }
}
