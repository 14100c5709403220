/*
 * Draws one row of the donation log table inside a caller-supplied Box: four weighted text cells
 * (id, date, cherry count with an icon, user name) separated by 10dp spacers, then a column
 * holding a receive-cherry button. The item's received flag drives the button's label, its enabled
 * state and its click guard together, so a row already received shows the off label, is disabled
 * and ignores clicks. A 1dp divider is stacked over the Row at the Box's bottom end to separate
 * rows.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.tableWeight.ETableWeightDonationLog
import com.pellavio.cherrypic.data.enumData.tableWeight.ETableWeightSellLog
import com.pellavio.cherrypic.data.theme.newUI.COMMON_CHERRY_RECEIVED_BUTTON_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.COMMON_CHERRY_RECEIVED_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_DIVIDER_COLOR
import com.pellavio.cherrypic.models.vo.transaction.log.DonationLogValue
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.utils.date.getSimpleDotDateTime
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewNewRectangleTextButton

/**
 * The BoxScope receiver is what lets the closing Divider call align; both the Row and the Divider
 * are children of the caller's Box.
 */
@Composable
internal fun BoxScope.ItemDonationContent(
    item: DonationLogValue,
    exchangeCherry: () -> Unit,
    colorManager: CherrypicColorManager
) {
    // The Row fills the Box, so each cell's weight shares whatever width is left after the side
    // padding and the four fixed 10dp spacers.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = getTableHorizontalPadding()),
        verticalAlignment = Alignment.Top
    ) {
        // 아이디
        TableCellData(
            name = item.idText,
            weight = ETableWeightDonationLog.DONATION_ID.weight
        )

        Spacer(modifier = Modifier.width(10.dp))

        // 날짜
        TableCellData(
            name = getSimpleDotDateTime(item.createdAt),
            weight = ETableWeightDonationLog.DONATION_DATE.weight
        )

        Spacer(modifier = Modifier.width(10.dp))

        // 개수
        TableCellData(
            name = item.price.toString(),
            weight = ETableWeightDonationLog.DONATION_PRICE.weight,
            leftContent = {
                Image(
                    painter = painterResource(id = R.drawable.new_ic_donation_cherry),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
            }
        )

        Spacer(modifier = Modifier.width(10.dp))

        // 사용자
        TableCellData(
            name = item.userName ?: LocalContext.current.getString(R.string.unknown_user_name),
            weight = ETableWeightDonationLog.DONATION_USER.weight
        )

        Spacer(modifier = Modifier.width(10.dp))

        // 체리 받기
        Box(
            modifier = Modifier
                .weight(ETableWeightSellLog.GET_CHERRY.weight)
                .fillMaxHeight()
                .padding(vertical = 10.dp)
        ) {
            CherrypicNewNewRectangleTextButton(
                textRes = if (isLandScape()) {
                    if (item.received) R.string.setting_page_my_activity_log_sell_get_cherry_button_off
                    else R.string.setting_page_my_activity_log_sell_get_cherry_button_on
                } else {
                    if (item.received) R.string.setting_page_my_activity_log_sell_get_cherry_button_off_short
                    else R.string.setting_page_my_activity_log_sell_get_cherry_button_on_short
                },
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                onClick = remember(item, exchangeCherry) {
                    {
                        if (item.received.not()) {
                            exchangeCherry()
                        }
                    }
                },
                isEnabled = item.received.not(),
                buttonTextPadding = PaddingValues(vertical = 11.dp),
                buttonColor = remember(key1 = colorManager) { { received: Boolean -> if (received) colorManager.buttonColor else COMMON_CHERRY_RECEIVED_BUTTON_SURFACE_BG_COLOR } },
                textColor = remember(key1 = colorManager) { { received: Boolean -> if (received) colorManager.buttonFGColor else COMMON_CHERRY_RECEIVED_TEXT_COLOR } },
                tag = "donationGetCherryButton"
            )
        }
    }

    // Declared after the Row, so it is drawn on top of it along the Box's bottom edge.
    Divider(
        modifier = Modifier.align(Alignment.BottomEnd),
        thickness = 1.dp,
        color = SETTING_PAGE_MY_ACTIVITY_LOG_TABLE_CELL_DIVIDER_COLOR
    )
}
