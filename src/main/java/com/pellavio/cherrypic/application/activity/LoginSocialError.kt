/*
 * Forwards the failed response's message to onError; the pair payload is not read.
 */
package com.pellavio.cherrypic.application.activity

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.user.token.TokenValue

private suspend fun loginSocialError(
    onError: (String) -> Unit,
    response: ApiState<Pair<Boolean, TokenValue>>,
) {
    onError(response.message)
}
