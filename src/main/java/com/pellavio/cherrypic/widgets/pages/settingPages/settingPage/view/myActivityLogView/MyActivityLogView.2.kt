package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.SettingViewModel
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ItemCharge
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ItemDonation
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.ItemPurchase
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.MyActivityLogTableFooter
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.component.SellTableRow

/**
 * Adds the tablet layout of the activity log to an enclosing lazy list. The rows depend on which
 * log menu is selected; a menu that is not one of the four below adds no table, only the trailing
 * spacer.
 */
internal fun LazyListScope.myActivityLogViewTablet(
    orientation: Int,
    listState: LazyListState,
    viewModel: SettingViewModel,
    tag: String,
) {
    // Landscape gets the wider side inset, 70.dp against 30.dp, so the table does not stretch
    // across the whole wide screen.
    val containerPadding = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 70.dp else 30.dp

    // Built once here and shared by every header, item, footer and empty row, so all rows in the
    // table line up under the same inset.
    val containerModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = containerPadding)

    // The branch is chosen while the list content is being built, so switching menus only changes
    // the table once this builder runs again with the new value.
    when (viewModel.selectedMyActivityMenu.value) {
        EMenuMyActivityLog.DONATION_MENU -> {
            // A non-empty list gets a header, one row per entry and a footer; an empty list gets a
            // single empty-table row and no header.
            if (viewModel.donationHistoryList.isNotEmpty()) {
                // Only the header row carries the tag, so there is exactly one tagged row per
                // table and none when the list is empty.
                item {
                    Row(
                        modifier = Modifier.then(containerModifier).cherrypicTag(tag),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Every row starts with the same left spacer so the header, items and
                        // footer share one column layout.
                        SettingTableLeftSpacer()
                        MyActivityLogTableHeader(
                            viewModel.selectedMyActivityMenu.value,
                        )
                    }
                }

                // The coroutine scope and the error and disconnect handlers are created per row
                // because they have to be obtained inside a composable body, and the click lambda
                // later runs outside composition.
                items(viewModel.donationHistoryList) { item ->
                    val coroutineScope = rememberCoroutineScope()
                    val onError = cherrypicOnError()
                    val onDisconnected = cherrypicOnDisconnected()
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()

                        // The 3.25f weight is repeated on every content cell in this function so
                        // those cells split the row width with the left spacer in the same ratio.
                        ItemDonation(
                            modifier = Modifier.weight(3.25f),
                            item = item,
                            focusRequester = viewModel::updateFocusedItem,
                            isFocused = viewModel.focusedItem == item,
                            onClick = {
                                donationClick(
                                    coroutineScope = coroutineScope,
                                    viewModel = viewModel,
                                    item = item,
                                    onErrorFunc = onError,
                                    onDisconnectedFunc = onDisconnected,
                                    listState = listState,
                                )
                            },
                        )
                    }
                }

                // The footer is added only after the entries, so it always sits below the last
                // row.
                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableFooter(modifier = Modifier.weight(3.25f))
                    }
                }
            } else {
                // With no entries the header is left out too, so this row is the only one in the
                // table.
                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        EmptyTableView(
                            modifier = Modifier.weight(3.25f),
                        )
                    }
                }
            }
        }

        // This branch has the same header, rows and footer layout as the donation branch, but
        // purchase rows take no click handler and so need no coroutine scope or error handlers.
        EMenuMyActivityLog.PURCHASE_MENU -> {
            if (viewModel.purchaseHistoryList.isNotEmpty()) {
                item {
                    Row(
                        modifier = Modifier.then(containerModifier).cherrypicTag(tag),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableHeader(
                            selectedMenu = viewModel.selectedMyActivityMenu.value,
                        )
                    }
                }

                // The focus callback is passed as a lambda here and as a method reference in the
                // donation branch; both send the item to updateFocusedItem.
                items(viewModel.purchaseHistoryList) { item ->
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()

                        ItemPurchase(
                            item = item,
                            modifier = Modifier.weight(3.25f),
                            isFocused = viewModel.focusedItem == item,
                            focusRequester = { viewModel.updateFocusedItem(it) },
                        )
                    }
                }

                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableFooter(modifier = Modifier.weight(3.25f))
                    }
                }
            } else {
                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        EmptyTableView(
                            modifier = Modifier.weight(3.25f),
                        )
                    }
                }
            }
        }

        // Charge rows take no focus or click parameters, so the focused item is never tracked in
        // this table.
        EMenuMyActivityLog.HISTORY_MENU -> {
            if (viewModel.chargeHistoryList.isNotEmpty()) {
                item {
                    Row(
                        modifier = Modifier.then(containerModifier).cherrypicTag(tag),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableHeader(
                            selectedMenu = viewModel.selectedMyActivityMenu.value,
                        )
                    }
                }

                items(viewModel.chargeHistoryList) { item ->
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        // Nothing is passed for focus or clicks, so charge rows cannot report
                        // focus or clicks back to the view model.
                        ItemCharge(
                            modifier = Modifier.weight(3.25f),
                            item = item,
                        )
                    }
                }

                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableFooter(modifier = Modifier.weight(3.25f))
                    }
                }
            } else {
                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        EmptyTableView(modifier = Modifier.weight(3.25f))
                    }
                }
            }
        }

        EMenuMyActivityLog.SELL_MENU -> {
            if (viewModel.sellHistoryList.isNotEmpty()) {
                item {
                    Row(
                        modifier = Modifier.then(containerModifier).cherrypicTag(tag),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableHeader(
                            selectedMenu = viewModel.selectedMyActivityMenu.value,
                        )
                    }
                }

                // The handlers are taken before the row, but the coroutine scope is remembered
                // inside the row content; both are still per entry and are captured by the click
                // lambda.
                items(viewModel.sellHistoryList) { item ->
                    val onError = cherrypicOnError()
                    val onDisconnected = cherrypicOnDisconnected()
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Remembered inside the row, this scope is tied to this entry's part of
                        // the composition, so work launched from its click belongs to that row.
                        val coroutineScope = rememberCoroutineScope()
                        SettingTableLeftSpacer()

                        SellTableRow(
                            modifier = Modifier.weight(3.25f),
                            item = item,
                            isFocused = viewModel.focusedItem == item,
                            focusRequester = { viewModel.updateFocusedItem(it) },
                            onClick = {
                                sellClick(
                                    coroutineScope = coroutineScope,
                                    viewModel = viewModel,
                                    item = item,
                                    onErrorFunc = onError,
                                    onDisconnectedFunc = onDisconnected,
                                    listState = listState,
                                )
                            },
                        )
                    }
                }

                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        MyActivityLogTableFooter(modifier = Modifier.weight(3.25f))
                    }
                }
            } else {
                item {
                    Row(
                        modifier = containerModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        SettingTableLeftSpacer()
                        EmptyTableView(
                            modifier = Modifier.weight(3.25f),
                        )
                    }
                }
            }
        }

        else -> {}
    }

    // Added after every branch, including when no menu matches, so the end of the list always has
    // 80.dp of space below the last row.
    item {
        Spacer(Modifier.size(80.dp))
    }
}
