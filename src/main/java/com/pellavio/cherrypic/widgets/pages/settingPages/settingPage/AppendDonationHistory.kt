/*
 * Appends a fetched batch of donation log entries to the view model's donation history list,
 * running the mutation on the main thread.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.DonationLogValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Nothing is cleared first, so repeated calls accumulate entries after those already in the list.
 */
internal suspend fun appendDonationHistory(viewModel: SettingViewModel, response: ApiState<List<DonationLogValue>>) = withContext(
    Dispatchers.Main) { viewModel._donationHistoryList.addAll(response.data) }
