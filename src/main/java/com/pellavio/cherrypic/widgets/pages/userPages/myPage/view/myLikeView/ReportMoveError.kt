/*
 * Passes the message of a Unit-typed API response to the error callback, unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

import com.pellavio.cherrypic.extensions.custom.ApiState

/**
 * MyLikeViewModel 내부 함수들
 */
private fun reportMoveError(
    onError: (String) -> Unit,
    response: ApiState<Unit>
) {
    onError(response.message)
}
