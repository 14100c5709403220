/*
 * Forwards the message of a list response to the error callback; the list data is ignored.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

import com.pellavio.cherrypic.extensions.custom.ApiState

internal suspend fun downloadSelectedProductsOnError(
    onError: (String) -> Unit,
    response: ApiState<List<String>>
) {
    onError(response.message)
}
