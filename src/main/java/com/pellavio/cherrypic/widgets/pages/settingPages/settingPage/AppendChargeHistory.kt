/*
 * Appends a fetched batch of charge log entries to the view model's charge history list, running
 * the mutation on the main thread.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.ChargeLogValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Nothing is cleared first, so repeated calls accumulate entries after those already in the list.
 */
internal suspend fun appendChargeHistory(viewModel: SettingViewModel, response: ApiState<List<ChargeLogValue>>) = withContext(
    Dispatchers.Main) { viewModel._chargeHistoryList.addAll(response.data) }
