/*
 * Passes the failed user search response's message to onError; nothing else in the response is
 * read.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.user.SearchUserResponseModel

internal fun loadInitUserListError(
    onError: (message: String) -> Unit,
    response: ApiState<SearchUserResponseModel>
) = onError(response.message)
