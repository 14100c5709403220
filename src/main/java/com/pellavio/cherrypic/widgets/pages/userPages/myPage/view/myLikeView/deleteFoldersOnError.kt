/*
 * Passes the deletion response's message to the error callback; being internal, it is visible
 * across the module.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView

import com.pellavio.cherrypic.extensions.custom.ApiState

internal suspend fun deleteFoldersOnError(
    onError: (String) -> Unit,
    response: ApiState<Unit>,
) {
    onError(response.message)
}
