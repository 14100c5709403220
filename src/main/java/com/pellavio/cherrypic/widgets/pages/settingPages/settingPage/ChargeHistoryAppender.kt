package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.ChargeLogValue

/**
 * FUNCTION: Adds all charge history items from the API response
 */
class ChargeHistoryAppender(
    private val model: SettingViewModel,
    private val response: ApiState<List<ChargeLogValue>>,
) {
    /**
     * Appends to whatever is already in the list without clearing, so calling this twice with one
     * response duplicates every entry.
     */
    fun execute() = model._chargeHistoryList.addAll(response.data)
}
