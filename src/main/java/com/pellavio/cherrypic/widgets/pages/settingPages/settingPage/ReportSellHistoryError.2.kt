/*
 * Passes the sell history response's message string to the error callback; the response's data is
 * never read.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue

fun reportSellHistoryError(
    onError: (String) -> Unit,
    response: ApiState<List<SellLogValue>>,
) = onError(response.message)
