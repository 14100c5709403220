/*
 * Invoking an instance hands the message of the stored ApiState<Boolean> response to onError,
 * ignoring its data.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.extensions.custom.ApiState

class InitLoadAlarmSettingError(
    private val onError: (String) -> Unit,
    private val response: ApiState<Boolean>
) {
    operator fun invoke() {
        onError(
            response.message
        )
    }
}
