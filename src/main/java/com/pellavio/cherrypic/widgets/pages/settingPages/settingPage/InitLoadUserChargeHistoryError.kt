/*
 * Reports a failed charge-history load by passing only the response's message to the error
 * callback; any charge log list the response carries is not used.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.ChargeLogValue

fun initLoadUserChargeHistoryError(onError: (message: String) -> Unit, response: ApiState<List<ChargeLogValue>>) {
    onError(response.message)
}
