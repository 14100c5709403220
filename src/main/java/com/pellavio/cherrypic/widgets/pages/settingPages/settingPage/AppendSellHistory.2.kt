/*
 * Appends the fetched sell log entries to the end of the view model's sell history list, after
 * existing ones.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue

fun appendSellHistory(
    viewModel: SettingViewModel,
    response: ApiState<List<SellLogValue>>,
): Boolean = viewModel._sellHistoryList.addAll(response.data)
