package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.data.theme.color.cherrypicBgWhite
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.SettingViewModel

/**
 * Phone layout of the activity log: one section for the selected menu, built from
 * the matching view model list, or an empty placeholder when that list is empty.
 */
fun LazyListScope.myActivityLogViewPhone(viewModel: SettingViewModel) {
    // The cast throws ClassCastException if the selected menu holds anything other than an
    // EMenuMyActivityLog, so that state must only ever be set from this enum.
    when (viewModel.selectedMyActivityMenu.value as EMenuMyActivityLog) {
        EMenuMyActivityLog.SELL_MENU -> {
            if (viewModel.sellHistoryList.isNotEmpty()) {
                // A non-empty list is framed by a 20dp top spacer and a 40dp bottom spacer, so the
                // rows sit 20dp below the menu and 120dp above the end of the list.
                item { Spacer(modifier = Modifier.height(20.dp)) }
                // The error and disconnect handlers are obtained inside each item's composable
                // scope because they are composable calls, so every row gets its own instance.
                items(viewModel.sellHistoryList) { value ->
                    val onError = cherrypicOnError()
                    val onDisconnected = cherrypicOnDisconnected()

                    CherrypicNewSurface(color = cherrypicBgWhite) {
                        sellLogItem(viewModel, value, onError, onDisconnected)
                    }
                }
                item { Spacer(modifier = Modifier.height(40.dp)) }
            } else {
                // An empty list yields only the placeholder for this menu, with no spacers around
                // it apart from the final 80dp one.
                item { CherrypicEmptyLogArea(data = EMenuMyActivityLog.SELL_MENU) }
            }
        }
        EMenuMyActivityLog.DONATION_MENU -> {
            if (viewModel.donationHistoryList.isNotEmpty()) {
                item { Spacer(modifier = Modifier.height(20.dp)) }
                items(viewModel.donationHistoryList) { value ->
                    val onError = cherrypicOnError()
                    val onDisconnected = cherrypicOnDisconnected()

                    CherrypicNewSurface(color = cherrypicBgWhite) {
                        donationLogItem(viewModel, value, onError, onDisconnected)
                    }
                }
                item { Spacer(modifier = Modifier.height(40.dp)) }
            } else {
                item { CherrypicEmptyLogArea(data = EMenuMyActivityLog.DONATION_MENU) }
            }
        }
        EMenuMyActivityLog.PURCHASE_MENU -> {
            if (viewModel.purchaseHistoryList.isNotEmpty()) {
                item { Spacer(modifier = Modifier.height(20.dp)) }
                // Purchase and charge rows take no error or disconnect handlers, unlike sell and
                // donation rows.
                items(viewModel.purchaseHistoryList) { value ->
                    CherrypicNewSurface(color = cherrypicBgWhite) {
                        purchaseLogItem(value, viewModel)
                    }
                }
                item { Spacer(modifier = Modifier.height(40.dp)) }
            } else {
                item { CherrypicEmptyLogArea(data = EMenuMyActivityLog.PURCHASE_MENU) }
            }
        }
        EMenuMyActivityLog.HISTORY_MENU -> {
            if (viewModel.chargeHistoryList.isNotEmpty()) {
                item { Spacer(modifier = Modifier.height(20.dp)) }
                items(viewModel.chargeHistoryList) { value ->
                    CherrypicNewSurface(color = cherrypicBgWhite) {
                        chargeLogItem(value)
                    }
                }
                item { Spacer(modifier = Modifier.height(40.dp)) }
            } else {
                item { CherrypicEmptyLogArea(data = EMenuMyActivityLog.HISTORY_MENU) }
            }
        }
        else -> {}
    }

    // This 80dp bottom spacer is added for every menu, including the empty placeholder and the
    // else branch, so the list always ends with trailing space.
    item { Spacer(modifier = Modifier.height(80.dp)) }
}
