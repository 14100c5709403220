/*
 * Shows a balance row: a title, the balance with comma grouping, and a coin icon, with a thin
 * divider over the row's bottom edge. The outer Box takes the row's intrinsic width, so the
 * divider's fillMaxWidth spans exactly the row.
 */
package com.pellavio.cherrypic.widgets.common.view.balance

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.newUI.SUBSCRIPTION_PAGE_CHERRY_BALANCE_DIVIDER_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SUBSCRIPTION_PAGE_CHERRY_BALANCE_TITLE_TEXT_COLOR
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.compose.SpacerWeightFrom
import com.pellavio.cherrypic.utils.number.intToCommaString
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * Reading balance.value here subscribes this composable to that State, so it recomposes when the
 * value changes; a null balance passes null to intToCommaString. The theme default is resolved at
 * each call.
 */
@Composable
fun CherryBalanceInfoView(
    modifier: Modifier = Modifier,
    balance: State<Int>? = null,
    theme: EStickitColorTheme = getColorManager().theme,
) {
    // IntrinsicSize.Max comes before the caller's modifier, so the Box is as wide as the row asks
    // for. This bounds the divider to the row and stops it stretching to the parent's width.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.width(
            IntrinsicSize.Max,
        ).then(modifier),
    ) {
        // The 145dp minimum keeps the row at that width even when the balance text is short.
        Row(
            modifier = Modifier.widthIn(min = 145.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CherrypicNewText(
                R.string.cherry_charge_page_cherry_balance_title,
                color = SUBSCRIPTION_PAGE_CHERRY_BALANCE_TITLE_TEXT_COLOR,
                fontSize = 16f,
                lineHeight = 24f,
            )
            SpacerWeightFrom(15.dp)
            CherrypicNewText(
                text = intToCommaString(balance?.value),
                color = theme.color800,
                fontSize = 17f,
                lineHeight = 28f,
            )
            CherrypicNewIcon(
                drawable = anse.yeeun.stickit.ui.R.drawable.ic_coin_icon,
                width = 24.dp,
                height = 40.dp,
            )
        }
        // In a Box the divider is aligned over the bottom edge of the row, not stacked below it,
        // so it adds no height.
        Divider(
            thickness = 1.dp,
            color = SUBSCRIPTION_PAGE_CHERRY_BALANCE_DIVIDER_COLOR,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
        )
    }
}
