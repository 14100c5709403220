/*
 * Holds an error callback and an ApiState<Boolean> response, and invokeSuspend forwards only the
 * response's message to it.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage

import com.pellavio.cherrypic.extensions.custom.ApiState

internal class InitLoadBlockInfoOnError(
    private val onError: (String) -> Unit,
    private val response: ApiState<Boolean>
) {
    fun invokeSuspend() {
        onError(response.message)
    }
}
