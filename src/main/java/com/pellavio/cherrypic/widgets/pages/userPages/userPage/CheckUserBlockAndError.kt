/*
 * Invoking an instance passes the message of the stored ApiState response to onError unchanged,
 * without looking at its data or status.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import com.pellavio.cherrypic.data.enumData.status.EStatusDmStartAvailability
import com.pellavio.cherrypic.extensions.custom.ApiState

class CheckUserBlockAndError(
    private val onError: (String) -> Unit,
    private val response: ApiState<EStatusDmStartAvailability>
) {
    operator fun invoke() {
        onError(
            response.message
        )
    }
}
