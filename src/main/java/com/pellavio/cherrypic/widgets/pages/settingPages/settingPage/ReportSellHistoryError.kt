/*
 * Hands the sell history response's message to the error callback, switching to the main thread
 * before the call.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only the response's message is read; its data is not touched here.
 */
internal suspend fun reportSellHistoryError(
    onError: (String) -> Unit,
    response: ApiState<List<SellLogValue>>
) = withContext(Dispatchers.Main) { onError(response.message) }
