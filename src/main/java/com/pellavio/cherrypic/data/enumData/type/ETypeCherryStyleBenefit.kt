/*
 * Lists the subscription benefits and draws each one as an icon followed by a label. Three private
 * lookups supply the label text, icon drawable and icon size for a benefit. BenefitView is the
 * only public entry point, and it reads all three for its receiver. Each lookup is an exhaustive
 * when, so a new benefit must be added to all of them before the file compiles.
 */
package com.pellavio.cherrypic.data.enumData.type

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.getSTICKIT_GRAY20
import com.pellavio.cherrypic.data.theme.color.getSTICKIT_GRAY30
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

enum class ETypeCherryStyleBenefit {
    CALENDAR_VIEW,
    COLOR_THEME,
    SOCIAL_LINK,
    PIN_POST,
    INFINITE_NAME_TICKET,
    INFINITE_GUEST_BOOK_STORAGE;
}

/**
 * The label resources are numbered 1 to 6 in the same order as the enum entries.
 */
private fun ETypeCherryStyleBenefit.getTextRes(): Int = when (this) {
    ETypeCherryStyleBenefit.CALENDAR_VIEW -> R.string.subscription_plan_page_package_item_30_cherry_style_1
    ETypeCherryStyleBenefit.COLOR_THEME -> R.string.subscription_plan_page_package_item_30_cherry_style_2
    ETypeCherryStyleBenefit.SOCIAL_LINK -> R.string.subscription_plan_page_package_item_30_cherry_style_3
    ETypeCherryStyleBenefit.PIN_POST -> R.string.subscription_plan_page_package_item_30_cherry_style_4
    ETypeCherryStyleBenefit.INFINITE_NAME_TICKET -> R.string.subscription_plan_page_package_item_30_cherry_style_5
    ETypeCherryStyleBenefit.INFINITE_GUEST_BOOK_STORAGE -> R.string.subscription_plan_page_package_item_30_cherry_style_6
}

/**
 * These drawables come from a separate UI module's resource class, not the app's own R.
 */
private fun ETypeCherryStyleBenefit.getIconRes(): Int = when (this) {
    ETypeCherryStyleBenefit.CALENDAR_VIEW -> anse.yeeun.stickit.ui.R.drawable.post_page_calendar_icon
    ETypeCherryStyleBenefit.COLOR_THEME -> anse.yeeun.stickit.ui.R.drawable.user_profile_page_subscription_benefit_color_theme
    ETypeCherryStyleBenefit.SOCIAL_LINK -> anse.yeeun.stickit.ui.R.drawable.user_profile_social_link_ect
    ETypeCherryStyleBenefit.PIN_POST -> anse.yeeun.stickit.ui.R.drawable.all_pin_icon
    ETypeCherryStyleBenefit.INFINITE_NAME_TICKET -> anse.yeeun.stickit.ui.R.drawable.my_page_edit_icon
    ETypeCherryStyleBenefit.INFINITE_GUEST_BOOK_STORAGE -> anse.yeeun.stickit.ui.R.drawable.my_page_guestbook_icon
}

/**
 * Sizes range from 13 to 18 dp per glyph, while BenefitView passes the same 24 dp boxHeight for
 * every benefit.
 */
private fun ETypeCherryStyleBenefit.getIconSize(): Dp = when (this) {
    ETypeCherryStyleBenefit.CALENDAR_VIEW -> 18.dp
    ETypeCherryStyleBenefit.COLOR_THEME -> 15.dp
    ETypeCherryStyleBenefit.SOCIAL_LINK -> 18.dp
    ETypeCherryStyleBenefit.PIN_POST -> 14.dp
    ETypeCherryStyleBenefit.INFINITE_NAME_TICKET -> 13.dp
    ETypeCherryStyleBenefit.INFINITE_GUEST_BOOK_STORAGE -> 18.dp
}


/**
 * This is a composable extension, so it must be called on a benefit from inside a Compose
 * composition.
 */
@Composable
fun ETypeCherryStyleBenefit.BenefitView() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The labelled this@BenefitView refers to the benefit, not to the RowScope receiver of the
        // Row lambda.
        CherrypicNewIcon(
            icon = this@BenefitView.getIconRes(),
            size = this@BenefitView.getIconSize(),
            boxHeight = 24.dp,
            color = getSTICKIT_GRAY30()
        )
        // This spacer sets a fixed 6 dp gap between the icon and the label.
        Spacer(modifier = Modifier.width(6.dp))
        StickitText(
            resourceId = this@BenefitView.getTextRes(),
            color = getSTICKIT_GRAY20(),
            textStyle = ETypographyStickit.newStyle(12.sp, 18.sp, FontWeight(500), TextAlign.Start)
        )
    }
}
