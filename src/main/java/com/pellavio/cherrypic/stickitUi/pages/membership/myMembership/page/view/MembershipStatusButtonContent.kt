/*
 * Renders the centered content row of the subscription settings button, which is a bold 14sp label
 * followed by a 12×16dp link icon, both tinted with the caller's color. The caller owns the Box
 * and passes its BoxScope and color into invoke. The label is chosen from the shared membership
 * state each time the row composes.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeSubscriptionPackageState
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * 구독 설정 버튼 내부의 문구와 링크 아이콘을 그립니다.
 * 유예 기간 중이면 결제 수단 변경 문구를 보여줍니다.
 */
internal class MembershipStatusButtonContent(
    private val membershipStatus: State<CherrypicerValue?>
) {
    @Composable
    operator fun invoke(
        boxScope: BoxScope,
        color: Color
    ) {
        Row(
            modifier = with(boxScope) {
                // align exists only on BoxScope, so the modifier is built inside with(boxScope),
                // and the scope passed in must belong to the Box that directly hosts this row.
                Modifier
                    .align(Alignment.Center)
                    .padding(vertical = 6.dp)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading membershipStatus.value during composition ties this text to the state, so
            // the label switches when the status changes; a null value, subscriptionValue or state
            // makes the comparison false and shows the settings text.
            StickitText(
                textId = if (membershipStatus.value?.subscriptionValue?.state == ETypeSubscriptionPackageState.grace_period) {
                    R.string.my_subscription_page_subscription_payment_edit
                } else {
                    R.string.my_subscription_page_subscription_setting_button
                },
                color = color,
                style = ETypographyStickit.newStyle(
                    fontSize = 14.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center,
                )
            )
            // The icon shares the text's color, so one color argument keeps label and icon
            // matching.
            CherrypicNewIcon(
                drawable = R.drawable.new_ic_setting_page_information_link,
                width = 12.dp,
                height = 16.dp,
                color = color
            )
        }
    }
}
