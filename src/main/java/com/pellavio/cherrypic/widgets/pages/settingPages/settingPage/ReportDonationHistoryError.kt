/*
 * Hands the donation history response's message to the error callback, switching to the main
 * thread before the call.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.transaction.log.DonationLogValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only the response's message is read; its data is not touched here.
 */
internal suspend fun reportDonationHistoryError(
    onError: (String) -> Unit,
    response: ApiState<List<DonationLogValue>>
) = withContext(Dispatchers.Main) { onError(response.message) }
