package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue

/**
 * FUNCTION: Adds all purchase history items from the API response
 */
class PurchaseHistoryAppender(
    private val model: SettingViewModel,
    private val response: ApiState<List<PurchaseLogValue>>,
) {
    /**
     * Appends without clearing; run PurchaseHistoryClearer first if the response should replace
     * earlier entries.
     */
    fun execute() = model._purchaseHistoryList.addAll(response.data)
}
