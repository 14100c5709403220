package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.data.test.uiTag.pages.settingPage.settingPage.myActivityLog.ETestTagSettingPageMyActivityLogView
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.getSettingTableViewHorizontalPadding
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogChargeHeader
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogDonationHeader
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTablePurchaseHeader
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTableSellHeader

@Composable
fun RowScope.MyActivityLogTableHeader(
    selectedMenu: EMenuMyActivityLog
) {
    // Weight 3.25 pairs with the weight-1 menu column in LeftFloatingMenu, so the header fills
    // 3.25 of every 4.25 shares of the row width.
    val columnModifier = Modifier.weight(3.25f)
    when (selectedMenu){
        EMenuMyActivityLog.SELL_MENU -> { MyActivityLogTableSellHeader(columnModifier, ETestTagSettingPageMyActivityLogView.VIEW_SELL.tag) }
        // DONATION_MENU reuses the VIEW_CHARGE test tag, as HISTORY_MENU does, so UI tests cannot
        // tell these two headers apart by tag.
        EMenuMyActivityLog.DONATION_MENU -> { MyActivityLogDonationHeader(columnModifier, ETestTagSettingPageMyActivityLogView.VIEW_CHARGE.tag) }
        EMenuMyActivityLog.PURCHASE_MENU -> { MyActivityLogTablePurchaseHeader(columnModifier, ETestTagSettingPageMyActivityLogView.VIEW_PURCHASE.tag) }
        EMenuMyActivityLog.HISTORY_MENU -> { MyActivityLogChargeHeader(columnModifier, ETestTagSettingPageMyActivityLogView.VIEW_CHARGE.tag) }
        else -> {}
    }
}

@Composable
fun LeftFloatingMenu(
    balance: Int,
    date: String,
    selectedMenu: EMenuMyActivityLog,
    focusedItemThumbnail: String,
    navigateToCherryChargePage: () -> Unit,
    isDonation: Boolean
) {
    val screenOrientation: Int = LocalConfiguration.current.orientation

    Column(
        modifier = Modifier
            .padding(top = 30.dp + 137.dp)
            .zIndex(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(108.dp))
        Row(
            modifier = Modifier.padding(
                horizontal = getSettingTableViewHorizontalPadding(screenOrientation),
                vertical = 0.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val columnModifier = Modifier.weight(1f)
            // Only SELL_MENU and PURCHASE_MENU show an item preview; every other menu, including
            // DONATION_MENU and HISTORY_MENU, falls through to the charge menu with balance and
            // date.
            if (listOf(EMenuMyActivityLog.SELL_MENU,EMenuMyActivityLog.PURCHASE_MENU).contains(selectedMenu)) {
                // isDonation is read only for sell and purchase, where it swaps the thumbnail
                // preview for the donation icon.
                if(isDonation) DonationIcon(columnModifier, ETestTagSettingPageMyActivityLogView.PREVIEW_MENU.tag)
                else PreviewMenu(columnModifier, focusedItemThumbnail, ETestTagSettingPageMyActivityLogView.PREVIEW_MENU.tag)
            }
            else ChargeMenu(columnModifier, navigateToCherryChargePage, date, balance, ETestTagSettingPageMyActivityLogView.CHARGE_MENU.tag)
            Spacer(modifier = Modifier.width(34.dp))
            // Takes the same 3.25 weight that MyActivityLogTableHeader gives its header, so the
            // menu column lines up beside the table; change both together.
            Spacer(modifier = Modifier.weight(3.25f))
        }
    }
}
