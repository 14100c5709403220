/*
 * Forwards the purchase history response's message string to the error callback; the response's
 * data is never read.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue

fun reportPurchaseHistoryError(
    onError: (String) -> Unit,
    response: ApiState<List<PurchaseLogValue>>,
) = onError(response.message)
