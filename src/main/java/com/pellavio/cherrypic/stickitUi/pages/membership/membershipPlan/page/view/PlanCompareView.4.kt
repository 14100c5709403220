package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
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
import anse.yeeun.stickit.ui.R as StickitUiR

// Style plan card: a selectable header, the plan's benefit rows and the subscribe button.
@Composable
internal fun StylePlanView(
    modifier : Modifier = Modifier,
    selected : Boolean,
    setSelected : () -> Unit,
    purchasePlan : () -> Unit,
    purchased : Boolean,
    isSubscribing : Boolean,
    cherryBalance : Int,
    planPrice : String,
    theme : EStickitColorTheme,
    showBenefitDetail : (StickitPlanBenefit) -> Unit,
){
    // The shadow is applied to the outer column, so the header, the benefit rows and the button
    // area cast one shared 8dp-rounded shadow rather than one per section.
    Column(modifier = modifier.shadow(elevation = 10.dp, shape = RoundedCornerShape(8.dp))) {
        // Only the header surface is clickable for selection; taps on benefit rows open that
        // benefit's detail instead of selecting the plan.
        CherrypicNewSurface(
            modifier = Modifier
                .cherrypicClickable(onClick = setSelected),
            shape = RoundedCornerShape(8.dp),
            color = if (selected) theme.color0 else STICKIT_GRAY100
        ) {
            Column(
                modifier = Modifier
                    .padding(start = 26.dp, end = 20.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(26.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Colors invert with selection: a selected card fills with the theme's primary
                    // color and draws text in light gray, while an unselected card is light gray
                    // with primary-colored text. Every element below follows the same swap.
                    StickitAppNameText(
                        color = if (selected) STICKIT_GRAY100 else theme.color0,
                        fontSize = 35.sp,
                        lineHeight = 35.sp
                    )
                    // The weighted spacer pushes the plan icon to the right edge, whatever the
                    // width of the app name text.
                    Spacer(modifier = Modifier.weight(1f))
                    CherrypicNewIcon(
                        id = StickitUiR.drawable.subscription_plan_page_30d_icon,
                        width = 36.dp,
                        height = 40.dp,
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                StickitText(
                    textRes = R.string.subscription_plan_page_package_item_type_cherry_style,
                    color = Color(if (selected) STICKIT_GRAY100.value else theme.color0.value),
                    style = ETypographyStickit.newStyle(22.sp, 19.sp, FontWeight(700), TextAlign.Start)
                )
                Spacer(modifier = Modifier.height(10.dp))
                StickitText(
                    textRes = R.string.subscription_plan_page_style_plan_description,
                    color = if (selected) theme.color80 else theme.color20,
                    style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(500), TextAlign.Start)
                )
                Spacer(modifier = Modifier.height(46.dp))
                // The balance template is filled with a comma-grouped number, so a balance of
                // 12345 renders as "12,345" inside the localized string.
                StickitText(
                    text = String.format(stringResource(id = R.string.template_cherry_balalnce_remaining), intToCommaString(cherryBalance)),
                    modifier = Modifier
                        .align(Alignment.End),
                    color = if (selected) theme.color70 else theme.color40,
                    style = ETypographyStickit.newStyle(14.sp, 18.sp, FontWeight(700), TextAlign.Right)
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The end padding of 6dp shifts the price row slightly inward relative to the
                // balance text above it.
                Row(
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .align(Alignment.End),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CherrypicNewIcon(
                        id = StickitUiR.drawable.ic_coin_icon,
                        width = 28.dp,
                        height = 28.dp,
                        color = if (selected) theme.color70 else theme.color20
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    StickitText(
                        text = planPrice,
                        color = if (selected) STICKIT_GRAY100 else theme.color0,
                        style = ETypographyStickit.newStyle(36.sp, 30.sp, FontWeight(700), TextAlign.Right)
                    )
                }
                Spacer(modifier = Modifier.height(28.dp))
            }
        }
        // This divider separates the header from the first benefit, and each benefit adds its own
        // divider below, so n benefits yield n + 1 dashed lines.
        DashedDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            strokeWidth = 1.dp,
            color = if (selected) STICKIT_GRAY100 else theme.color0
        )
        // Rows follow the order of stylePlanBenefits; with an empty list the header is followed
        // directly by the button area and a single divider.
        StickitPlanBenefit.stylePlanBenefits.forEach { benefit ->
            val textRes = benefit.textRes()
            BenefitView(
                selected = selected,
                textRes = textRes,
                icon = {
                    benefit.Icon( if (selected) STICKIT_GRAY100 else theme.color0 )
                },
                onClick = { showBenefitDetail(benefit) }
            )
            DashedDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                strokeWidth = 1.dp,
                color = if (selected) STICKIT_GRAY100 else theme.color0
            )
        }

        CherrypicNewSurface(
            shape = RoundedCornerShape(8.dp),
            color = if (selected) theme.color0 else STICKIT_GRAY100
        ) {
            // Inside the surface these width spacers sit in the surface's own layout, not a row,
            // so horizontal inset comes from the button's 15dp padding.
            Spacer(modifier = Modifier.width(15.dp))
            StickitButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 15.dp),
                onClick = { purchasePlan() },
                isEnable = !isSubscribing && !purchased,
                buttonStyle = if (selected) EStyleButtonBase.newStyle(theme.color0, STICKIT_GRAY60, STICKIT_GRAY100, STICKIT_GRAY90, shape = RoundedCornerShape(50)) else stickitWhiteStyleButton(),
                testTag = "startMemebershipSubscribeButton",
            ) { _ ->
                StickitText(
                    textRes = when {
                        // Subscribing is checked before purchased, so a request in flight shows
                        // the subscribing label even when purchased is already true; the button
                        // stays disabled in both states.
                        isSubscribing -> R.string.subscription_plan_page_subscribing
                        purchased -> R.string.subscription_plan_page_purchased
                        else -> R.string.subscription_plan_page_start_subscription
                    }
                )
            }
            Spacer(modifier = Modifier.width(15.dp))
        }
    }
}
