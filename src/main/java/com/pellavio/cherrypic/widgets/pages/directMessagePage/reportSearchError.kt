/*
 * Passes the search response's message to onError; the searched-user list is left untouched, so
 * earlier results stay in place.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue

private fun DirectMessageViewModel.reportSearchError(
    onError: (String) -> Unit,
    response: ApiState<List<DirectMessageUserValue>>,
) {
    onError(response.message)
}
