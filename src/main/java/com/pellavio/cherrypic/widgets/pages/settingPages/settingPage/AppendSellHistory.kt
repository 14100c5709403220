/*
 * Appends a fetched batch of sell log entries to the view model's sell history list, running the
 * mutation on the main thread.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Nothing is cleared first, so repeated calls accumulate after existing entries.
 */
internal suspend fun appendSellHistory(viewModel: SettingViewModel, response: ApiState<List<SellLogValue>>) = withContext(
    Dispatchers.Main) { viewModel._sellHistoryList.addAll(response.data) }
