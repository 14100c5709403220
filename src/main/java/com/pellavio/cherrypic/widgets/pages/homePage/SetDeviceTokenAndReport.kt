/*
 * Replaces the device's push token in the alarm repository by deleting the old token before
 * setting the new token and language; only a failed set reaches the error callback.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.utils.apiState.isError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setDeviceTokenAndReport(
    model: NewHomeViewModel,
    token: String,
    language: String,
    onError: (String) -> Unit
) {
    // The delete call's result is not checked, and either call throws if accessToken is null.
    model.alarmRepo.deleteDeviceToken(model.accessToken!!)
    val response =
        model.alarmRepo.setDeviceToken(model.accessToken!!, token, language)
    when {
        // The error callback is delivered on the main thread
        response.isError -> withContext(Dispatchers.Main) {
            onError(response.message)
        }
    }
}
