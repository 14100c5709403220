package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.DonationLogValue

/**
 * FUNCTION: Adds all donation history items from the API response
 */
class DonationHistoryAppender(
    private val model: SettingViewModel,
    private val response: ApiState<List<DonationLogValue>>,
) {
    /**
     * Appends without clearing; run DonationHistoryClearer first if the response should replace
     * earlier entries.
     */
    fun execute() = model._donationHistoryList.addAll(response.data)
}
