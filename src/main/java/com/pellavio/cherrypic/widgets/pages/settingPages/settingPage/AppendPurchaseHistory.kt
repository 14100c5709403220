/*
 * Appends the fetched purchase log entries to the end of the view model's purchase history list,
 * keeping earlier entries.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue

fun appendPurchaseHistory(
    viewModel: SettingViewModel,
    response: ApiState<List<PurchaseLogValue>>,
): Boolean = viewModel._purchaseHistoryList.addAll(response.data)
