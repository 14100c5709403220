/*
 * Reports a purchase API failure by passing the response's message string to the onError callback
 * given at construction.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue

/**
 * FUNCTION: Reports purchase API error message
 */
class PurchaseErrorReporter(
    private val onError: (String) -> Unit,
    private val response: ApiState<List<PurchaseLogValue>>,
) {
    /**
     * Each call sends the same message again.
     */
    fun execute() = onError(response.message)
}
