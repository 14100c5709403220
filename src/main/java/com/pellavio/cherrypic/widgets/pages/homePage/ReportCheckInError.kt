/*
 * Passes an ApiState<Boolean> response's message to the error callback without inspecting its
 * state or data; checkInNotYetError delegates here.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import com.pellavio.cherrypic.extensions.custom.ApiState

internal suspend fun reportCheckInError(onError: (message: String) -> Unit, response: ApiState<Boolean>) {
    onError(response.message)
}

internal suspend fun checkInNotYetError(onError: (message: String) -> Unit, response: ApiState<Boolean>) = reportCheckInError(onError, response)
